/*
 * Orders hearings by their hour string compared as text, so zero-padded hours such as 09:30 sort
 * before 10:00.
 */
package com.norbetro.dosarejuridice.comparator;

import com.norbetro.dosarejuridice.domain.Sedinta;

import java.util.Comparator;

public final class SedintaHourComparator implements Comparator {
	
	public int compare(Object o1, Object o2) {
		Sedinta s1=(Sedinta)o1;
		Sedinta s2=(Sedinta)o2;
		System.err.println(s1.getOraSedinta()+" "+s2.getOraSedinta());
		return s1.getOraSedinta().compareTo(s2.getOraSedinta());
	}
	
	
	

}
