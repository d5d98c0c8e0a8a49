/*
 * Groups three strings. The two-argument constructor leaves the third null, and the three-argument
 * one delegates to it before setting the third.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

public final class StringTriple extends Entity {
	private String first,second,third;
	
	public StringTriple(String first,String second,String third) {
		// Chaining keeps first and second assigned in one place.
		this(first,second);
		this.third=third;
		
	}
	public StringTriple(String first,String second){
		this.first=first;
		this.second=second;
	}
	
	/**
	 * @return the first
	 */
	public final String getFirst() {
		return first;
	}
	
	/**
	 * @return the second
	 */
	public final String getSecond() {
		return second;
	}
	
	/**
	 * @return the third
	 */
	public final String getThird() {
		return third;
	}
	
	
	
}
