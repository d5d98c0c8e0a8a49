package com.norbetro.dosarejuridice.customswingcomponents;

import com.norbetro.dosarejuridice.domain.Institution;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {

	private ListSelectionDemo demo;

	// constructors

	SelectionChangeListener(ListSelectionDemo aDemo) {
		this.demo = aDemo;
	}

	// overrides

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		e.getSource();
		int firstIndex = e.getFirstIndex();
		int lastIndex = e.getLastIndex();
		boolean isAdjusting = e.getValueIsAdjusting();
		if (!isAdjusting) {
			demo.output.append("Event for indexes " + firstIndex + " - " + lastIndex + "; isAdjusting is " + isAdjusting
					+ "; selected indexes:");

			// Assumes the list contains Institution objects; when nothing is selected, null is
			// printed.
			Institution ins = (Institution) demo.list.getSelectedValue();
			System.err.println(ins);
		}
	}
}
