package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Timestamp;

/**
 * Timestamp with reference and offset integers, stored as given.
 */
public final class Deadline extends Entity {
	private java.sql.Timestamp date;
	private int reference;
	private int offset;

	public Deadline(Timestamp date,int reference,int offset) {
		this.date=date;
		this.reference=reference;
		this.offset=offset;
	}

	
	
	
	/**
	 * @return the date
	 */
	public final java.sql.Timestamp getDate() {
		return date;
	}




	/**
	 * @return the reference
	 */
	public final int getReference() {
		return reference;
	}




	/**
	 * @param date the date to set
	 */
	public final void setDate(java.sql.Timestamp date) {
		this.date = date;
	}




	/**
	 * @return the offset
	 */
	public final int getOffset() {
		return offset;
	}
}
