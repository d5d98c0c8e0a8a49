package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.sql.Timestamp;

/**
 * Calendar entry tying a location and a case file to a time. Both descriptions need location to be
 * non-null.
 */
public final class CourtEvent extends Entity implements Describable{
	
	private Location location;
	private Dosar caseFile;
	private java.sql.Timestamp time;
	private String hour;
	private int index;

	private String note;	
	private boolean done;

	public CourtEvent(Location location,Dosar caseFile,Timestamp time,String hour,int index,String note,boolean done) {
		this.location=location;
		this.caseFile=caseFile;		
		this.time=time;
		this.hour=hour;
		this.index=index;
		this.note=note;
		this.done=done;
		
	}
	
	/**
	 * @return the location
	 */
	public final Location getLocation() {
		return location;
	}

	/**
	 * @return the caseFile
	 */
	public final Dosar getCaseFile() {
		return caseFile;
	}
	
	/**
	 * @return the time
	 */
	public final java.sql.Timestamp getTime() {
		return time;
	}
	
	/**
	 * @return the hour
	 */
	public final String getHour() {
		return hour;
	}



	
	/**
	 * @return the index
	 */
	public final int getIndex() {
		return index;
	}

	/**
	 * @return the note
	 */
	public final String getNote() {
		return note;
	}

	/**
	 * @return the done
	 */
	public final boolean isDone() {
		return done;
	}
	
	public final void markDone(boolean done){
		this.done=true;
	}
	
	@Override
	public final String describeShort() {
		 StringBuilder sb=new StringBuilder();
		 sb.append(this.location.getName()).append(" din ");
		 sb.append(AppUtils.formatDate(this.time)).append(" ");
		 sb.append("ora ").append(this.hour);
		 return sb.toString();
	}

	@Override
	public final String describeHtml() {
		StringBuilder sb=new StringBuilder();
		sb.append("<p>").append(this.location.getName()).append(" din ");
		sb.append(AppUtils.formatDate(this.time)).append(" ");
		sb.append("ora ").append(this.hour).append("</p>");
		sb.append("<p>").append(this.location.getAddress()).append("</p>");
		return sb.toString();
	}

}
