package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Timestamp;

/**
 * Notice linked to a case file, with a timestamp and a sent flag.
 */
public final class CaseNotice extends Entity {
	
	private java.sql.Timestamp date;
	private Dosar caseFile;
	private boolean sent;
	
	public CaseNotice(Timestamp date,Dosar caseFile,boolean sent) {
		this.date=date;
		this.caseFile=caseFile;
		this.sent=sent;
		
	}
	
	
	/**
	 * @return the date
	 */
	public final java.sql.Timestamp getDate() {
		return date;
	}

	
	/**
	 * @return the caseFile
	 */
	public final Dosar getCaseFile() {
		return caseFile;
	}
	
	/**
	 * @param date the date to set
	 */
	public final void setDate(java.sql.Timestamp date) {
		this.date = date;
	}
	
	
	/**
	 * Clears the sent flag; the argument is ignored.
	 */
	public final void clearSent(boolean sent) {
		this.sent = false;
	}
	
	
	/**
	 * @return the sent
	 */
	public final boolean isSent() {
		return sent;
	}


	

}
