package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.AddActionDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DosarActionsAction implements ActionListener {

	private DosarListController parent;

	DosarActionsAction(final DosarListController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		AddActionDialog dialog;
		DosarActionsController controller;

		dialog = new AddActionDialog();
		dialog.setTitle("Lista actiuni la dosarul "
				+ this.parent.selectedDosar.getDescriereDosar());
		controller = new DosarActionsController(dialog, this.parent
				.getService());
		controller.setData(this.parent.selectedDosar);
		controller.show();

	}
}
