/*
 * Opens a rename dialog for the file chosen in the documents list. A new RenameFileController gets
 * the parent's dosar through setDosar and the selected VersionedFile through setData before
 * show().
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.RenameFileDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RenameFileAction implements ActionListener {

	private DosarDocumentsController parent;

	RenameFileAction(final DosarDocumentsController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		RenameFileDialog dialog = new RenameFileDialog();
		RenameFileController controller = new RenameFileController(
				dialog, this.parent.getService());
		controller.setDosar(this.parent.dosar);
		controller.setData(this.parent.selectedFile);
		controller.show();
	}
}
