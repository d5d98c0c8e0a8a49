/*
 * Short and HTML text forms; HourEntry keeps one as its event.
 */
package com.norbetro.dosarejuridice.domain;

public interface Describable {
	public String describeShort();
	public String describeHtml();
}
