package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * Holds a string key and value with no validation.
 */
public final class KeyValue extends Entity {
	private String key;
	private String value;
	
	public KeyValue(String key,String value){
	 this.key=key;
	 this.value=value;
	}

	/**
	 * @return the key
	 */
	public final String getKey()
	{
		return key;
	}

	
	/**
	 * @return the value
	 */
	public final String getValue()
	{
		return value;
	}

}
