package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.sql.Timestamp;

/**
 * Action planned in a case (a row of actiune): its type, the case, date, hour and days of notice.
 * Both descriptions need the action type to be non-null.
 */
public final class CaseAction extends Entity implements Describable{
	
	private ActionType actionType;
	private Dosar caseFile;
	private java.sql.Timestamp time;
	private String hour;
	private int noticeDays;

	private String note;	
	private boolean done;

	/**
	 * Except for done, which markDone can change, the values are fixed here.
	 */
	public CaseAction(ActionType actionType,Dosar caseFile,Timestamp time,String hour,int noticeDays,String note,boolean done) {
		this.actionType=actionType;
		this.caseFile=caseFile;		
		this.time=time;
		this.hour=hour;
		this.noticeDays=noticeDays;
		this.note=note;
		this.done=done;
		
	}
	
	/**
	 * @return the action type
	 */
	public final ActionType getActionType() {
		return actionType;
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
	 * @return the days of notice
	 */
	public final int getNoticeDays() {
		return noticeDays;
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
		 sb.append(this.actionType.getName()).append(" din ");
		 sb.append(AppUtils.formatDate(this.time)).append(" ");
		 sb.append("ora ").append(this.hour);
		 return sb.toString();
	}

	@Override
	public final String describeHtml() {
		StringBuilder sb=new StringBuilder();
		sb.append("<p>").append(this.actionType.getName()).append(" din ");
		sb.append(AppUtils.formatDate(this.time)).append(" ");
		sb.append("ora ").append(this.hour).append("</p>");
		sb.append("<p>").append(this.actionType.getDescription()).append("</p>");
		return sb.toString();
	}

}
