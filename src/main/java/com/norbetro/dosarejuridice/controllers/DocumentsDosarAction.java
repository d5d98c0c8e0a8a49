/*
 * Opens the documents window for the dosar selected in the list, pairing a new FilesDialog with a
 * new DosarDocumentsController that gets the shared context and the selected dosar before show().
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.FilesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DocumentsDosarAction implements ActionListener {

	private DosarListController parent;

	DocumentsDosarAction(final DosarListController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		FilesDialog dialog;
		DosarDocumentsController controller;
		dialog = new FilesDialog();
		controller = new DosarDocumentsController(dialog, this.parent
				.getService());
		controller.setData(this.parent.selectedDosar);
		controller.show();
	}
}
