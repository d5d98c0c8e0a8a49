/*
 * Copies the list's selected value into the parent controller's selectedDosar, which the menu
 * actions and the double-click report read.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Dosar;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class DosarSelectionListener implements ListSelectionListener {

	private DosarListController parent;

	DosarSelectionListener(final DosarListController parent) {
		this.parent = parent;

	}

	@Override
	public void valueChanged(final ListSelectionEvent event) {
		// Ignores the intermediate events sent while a selection is being dragged and updates only
		// once the selection settles.
		if (!event.getValueIsAdjusting()) {
			parent.selectedDosar = (Dosar) parent.dosarList.getSelectedValue();
		}
	}

}
