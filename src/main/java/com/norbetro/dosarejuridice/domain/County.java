package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * County (a row of judet): its name and, as value, its car code.
 */
public final class County extends Entity {
	private String name;
	private String value;
	
	/**
	 * Name and value are set once; the class has no setters.
	 */
	public County(String name,String value){
	 this.name=name;
	 this.value=value;
	}

	/**
	 * @return the name
	 */
	public final String getName()
	{
		return name;
	}

	
	/**
	 * @return the value
	 */
	public final String getValue()
	{
		return value;
	}

}
