/*
 * Opens the appeals view for the dosar currently selected in the list. Each click builds a new
 * PartiesDialog and PartiesHearingsAppealsController, sets mode 3 and hands over the parent's
 * selectedDosar before show().
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.PartiesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppealsDosarAction implements ActionListener {

	private DosarListController parent;

	AppealsDosarAction(final DosarListController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {

		PartiesDialog dialog;
		PartiesHearingsAppealsController controller;

		dialog = new PartiesDialog();
		controller = new PartiesHearingsAppealsController(dialog, this.parent
				.getService());
		controller.setMode(3);
		controller.setData(this.parent.selectedDosar);
		controller.show();
	}
}
