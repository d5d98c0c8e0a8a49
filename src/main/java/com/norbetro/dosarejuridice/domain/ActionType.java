package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * Type of action (a row of tip_actiune): its name and description.
 */
public final class ActionType extends Entity {
	private String name;
	private String description;
	
	/**
	 * Both values are fixed here. CaseAction's descriptions print the name, and describeHtml also
	 * prints the description.
	 */
	public ActionType(String name,String description){
		this.name=name;
		this.description=description;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the description
	 */
	public final String getDescription() {
		return description;
	}
	

}
