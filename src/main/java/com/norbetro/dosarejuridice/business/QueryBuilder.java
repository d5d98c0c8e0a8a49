/*
 * Builds a WHERE clause with one ? placeholder per condition, in the order addCondition received
 * them, plus a parallel list of values. Callers call build, then use getBindingCount and
 * getBinding to bind each value by placeholder position.
 */
package com.norbetro.dosarejuridice.business;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QueryBuilder {

	private String whereClause;
	private String suffix = "";
	private ArrayList conditions = new ArrayList();
	private Map parameters = new LinkedHashMap();
	private ArrayList bindings = new ArrayList();

	// methods
	
	public final void addCondition(String column, String operator, Object value, String connector) {
		conditions.add(new Condition(column, operator, value, connector));
	}
	
	public final int getBindingCount() {
		return bindings.size();
	}
	
	/**
	 * Index 0 holds the value for the first ? of the last build.
	 */
	public final KeyValue getBinding(int index) {
		return (KeyValue) bindings.get(index);
	}
	
	/**
	 * Joins connector, column and operator as given, adding no spaces. For example, (name, =, "")
	 * and (age, >, " AND ") give " WHERE name=? AND age>?".
	 */
	public final String build() {
		String whereClause = "";
		bindings.clear();
		for (int i = 0; i < conditions.size(); i++) {
			Condition cond = (Condition) conditions.get(i);
			String conn = cond.getConnector();
			String column = cond.getColumn();
			String oper = cond.getOperator();
			whereClause = whereClause + conn + column + oper + "?";
			// Bindings are rebuilt on each call, one per placeholder.
			bindings.add(new KeyValue(cond.getColumn(), cond.getValue()));
			parameters.put(cond.getColumn(), cond.getValue());
		}		
		// With no conditions, the result is just the suffix.
		if (whereClause.trim().length() > 0 && (whereClause.indexOf("WHERE") < 0)) {
			whereClause = (" WHERE "+whereClause);
		}
		this.whereClause = whereClause;
		this.whereClause+=suffix;
		return this.whereClause;
	}

}
