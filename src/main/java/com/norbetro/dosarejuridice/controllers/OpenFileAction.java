/*
 * Opens the file chosen from the documents popup menu with AppUtils.openFile, building the path
 * documente_dosare/<dosar folder>/<full name> from the parent controller's dosar and selectedFile.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

final class OpenFileAction implements ActionListener {

	private DosarDocumentsController parent;

	OpenFileAction(final DosarDocumentsController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		try {
			AppUtils.openFile(new File("documente_dosare/"
					+ this.parent.dosar.getNumeFolderDocumenteDosar() + "/"
					+ this.parent.selectedFile.getFullName()));
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this.parent.getWindow(),
					"Eroare la deschiderea fişierului \""
							+ this.parent.selectedFile.getFullName() + "\"",
					"Eroare deschidere fisier", JOptionPane.ERROR_MESSAGE);
		}
	}
}
