/*
 * Pairs a column name with a bound value; toString joins them with no separator, so key a and
 * value 1 give a1.
 */
package com.norbetro.dosarejuridice.business;

public final class KeyValue {

	private String key;
	private Object value;

	// constructors

	public KeyValue(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	// getters

	public final Object getValue() {
		return this.value;
	}

	// methods

	@Override
	public final String toString() {
		return this.key + this.value;
	}
}
