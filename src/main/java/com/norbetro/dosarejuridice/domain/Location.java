package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * Named place with an address, used in event descriptions.
 */
public final class Location extends Entity {
	private String name;
	private String address;
	
	public Location(String name,String address){
		this.name=name;
		this.address=address;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the address
	 */
	public final String getAddress() {
		return address;
	}
	

}
