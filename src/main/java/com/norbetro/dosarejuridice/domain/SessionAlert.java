/*
 * Records an alert of a numeric type tied to a hearing and a CaseAction, with the time it was sent
 * and a read flag; only the read flag changes after construction, through markRead.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Timestamp;

public final class SessionAlert extends Entity {

    private int type;
    private Sedinta session;
    private CaseAction event;
    private Timestamp sentAt;
    private boolean read;
    
    public SessionAlert(int type,Sedinta session, CaseAction event, Timestamp sentAt, boolean read  ) {
    	this.type=type;
        this.session = session;
        this.event = event;
        this.sentAt = sentAt;
        this.read = read;
    }
    
    public final int getType()
    {
    	return type;
    }

    public final Sedinta getSession() {
        return session;
    }

    public final CaseAction getEvent() {
        return event;
    }

    public final Timestamp getSentAt() {
        return sentAt;
    }

    public final boolean isRead() {
        return read;
    }

    /**
     * Sets read to the argument, so passing false marks the alert unread again.
     */
    public final void markRead(boolean b) {
        read = b;
    }
    
    
}
