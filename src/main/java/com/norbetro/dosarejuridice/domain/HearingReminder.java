/*
 * Pairs a hearing with a Calendar for its date and hour and a second Calendar for when to remind.
 * The constructor derives the hearing time from the hearing's date and its HH:mm string, while
 * scheduleReminder sets the reminder fifteen minutes after the moment it is called. Equality
 * compares only the hearing ids, and the hash uses only the hearing's own hash.
 */
package com.norbetro.dosarejuridice.domain;

import java.util.Calendar;

public final class HearingReminder {

    private Sedinta session;
    private Calendar hearingTime;
    private Calendar reminderTime;

    public HearingReminder(Sedinta session) {
    	this.hearingTime=Calendar.getInstance();
        this.reminderTime=Calendar.getInstance();
        
        this.session = session;
        this.hearingTime.setTime(session.getDataSedinta());
        // A hearing with no hour reports Nespecificata, whose parse throws NumberFormatException
        // and is caught below, so only the date is set.
        try{
        	String oraSedinta = session.getOraSedinta();        
            String[] timp = oraSedinta.split(":");
            int hour = Integer.parseInt(timp[0]);         
            
            // the hearing hour is shifted by two hours
            hour=hour+2;            
            
            int min = Integer.parseInt(timp[1]);        
            // Example: 09:30 becomes 11:30 on the hearing date; 23:00 gives hour 25, which the
            // lenient Calendar rolls to 01:00 the next day.
            this.hearingTime.set(Calendar.HOUR_OF_DAY, hour);
            this.hearingTime.set(Calendar.MINUTE, min);
        } catch(NumberFormatException nfe){
        	// no valid hour: keep only the date
        }
    }

    public final Sedinta getSession() {
        return session;
    }

    public final Calendar getHearingTime() {
        return hearingTime;
    }

    public final void scheduleReminder() {
        reminderTime.setTimeInMillis(System.currentTimeMillis());
        reminderTime.add(Calendar.MINUTE, 15);
    }

    public final Calendar getReminderTime() {
        return reminderTime;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((session == null) ? 0 : session.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
    	  if (this == obj) {
              return true;
           }
           if (obj == null) {
               return false;
           }
           if (getClass() != obj.getClass()) {
               return false;
           }
           final HearingReminder other = (HearingReminder) obj;
           if (this.session == null) {
               if (other.session != null) {
                   return false;
               }
           } else if (this.session.getId() != other.session.getId()) {
               return false;
           }
           return true;
        }
       
    
    
}
