package com.norbetro.dosarejuridice.business;

/**
 * One condition of a QueryBuilder: connector, column and operator are joined as given, the value
 * is bound.
 */
public final class Condition {

	private String column;
	private String operator;
	private Object value;
	private String connector;

	/**
	 * Arguments are stored without checks. Column, operator and connector become SQL text, so pass
	 * only fixed strings from code, never user input.
	 */
	public Condition(String column, String operator, Object value, String connector) {
		this.column = column;
		this.operator = operator;
		this.value = value;
		this.connector = connector;
	}

	public final String getColumn() {
		return column;
	}

	public final String getOperator() {
		return operator;
	}

	public final Object getValue() {
		return value;
	}

	public final String getConnector() {
		return connector;
	}
}
