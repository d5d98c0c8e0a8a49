package com.norbetro.dosarejuridice.domain;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;

/**
 * Calendar day key with its count of hearings, used in hashed collections. Equality looks only
 * at dateTime; the hearing count takes no part.
 */
public final class DayKey {
    private DateTime dateTime;
    private int hearingCount=-1;
    /**
     * SimpleDateFormat keeps state, so sharing this static instance across threads needs outside
     * synchronization.
     */
    public static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");

    public DayKey(DateTime dateTime,int hearingCount) {
        this.dateTime = dateTime;
        this.hearingCount=hearingCount;
    }
    
    /**
     * The hearing count stays -1 with this constructor.
     */
    public DayKey(DateTime dateTime){
        this.dateTime=dateTime;
    }
    /**
     * @return the hearing count
     */
    public final int getHearingCount() {
        return hearingCount;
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
