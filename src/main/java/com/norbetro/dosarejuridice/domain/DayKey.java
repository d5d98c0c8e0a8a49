package com.norbetro.dosarejuridice.domain;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;

/**
 * Calendar day key used in hashed collections. Equality looks only at dateTime; index takes no
 * part.
 */
public final class DayKey {
    private DateTime dateTime;
    private int index=-1;
    /**
     * SimpleDateFormat keeps state, so sharing this static instance across threads needs outside
     * synchronization.
     */
    public static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");

    public DayKey(DateTime dateTime,int index) {
        this.dateTime = dateTime;
        this.index=index;
    }
    
    /**
     * Index stays -1 with this constructor.
     */
    public DayKey(DateTime dateTime){
        this.dateTime=dateTime;
    }
    /**
     * @return the index
     */
    public final int getIndex() {
        return index;
    }
    
    @Override
    public final int hashCode() {    			
       return 7;
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == null) {
           return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DayKey other = (DayKey) obj;
         if ((this.dateTime != other.dateTime) && (this.dateTime == null || !this.dateTime.equals(other.dateTime))) {
            return false;
         }
      return true;
    }

    
    
    
}
