/*
 * Opens the actions list for the selected dosar. It builds an ActionsDialog titled with the
 * dosar's description, attaches a new DosarActionsController and hands it the dosar before show();
 * the controller's initView reads the dosar back through getData().
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.ActionsDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DosarActionsAction implements ActionListener {

	private DosarListController parent;

	DosarActionsAction(final DosarListController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		ActionsDialog dialog;
		DosarActionsController controller;

		dialog = new ActionsDialog();
		dialog.setTitle("Lista actiuni la dosarul "
				+ this.parent.selectedDosar.getDescriereDosar());
		controller = new DosarActionsController(dialog, this.parent
				.getService());
		controller.setData(this.parent.selectedDosar);
		controller.show();

	}
}
