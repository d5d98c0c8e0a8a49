/*
 * Places a Describable event at a date and HH:mm time, keeping the hour with its colon and the
 * minutes as separate strings for display. Equality uses only the combined date and time, and
 * every instance hashes to 3, so hashed sets decide on equals alone.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.util.Calendar;
import java.util.Date;

public final class HourEntry extends Entity {

    private Describable event;
    private Date date;
    private String hourPart, minutePart;
    
    public HourEntry(Date date, String time) {
        this.date = date;
        Calendar target = Calendar.getInstance();

        target.setTime(date);
        // The time must be HH:mm, or parsing throws. Example: 9:05 gives hourPart 9: and
        // minutePart 05 and sets the date to 09:05 on that day, keeping its seconds and
        // milliseconds.
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        this.hourPart = time.split(":")[0] + ":";
        this.minutePart = time.split(":")[1];
        this.date = target.getTime();

    }

    public final Describable getEvent() {
        return event;
    }

    public final String getHourPart() {
        return this.hourPart;
    }

    public final String getMinutePart() {
        return this.minutePart;
    }

    public final void setEvent(Describable event) {
        this.event = event;
    }

    @Override
    public final int hashCode() {
        return 3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HourEntry other = (HourEntry) obj;
        if (this.date != other.date
                && (this.date == null || !this.date.equals(other.date))) {
            return false;
        }

        return true;
    }
}
