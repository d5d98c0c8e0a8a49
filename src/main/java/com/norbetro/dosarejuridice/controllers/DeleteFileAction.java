/*
 * Deletes the file picked from the documents list after a Yes/No prompt, removing it first from
 * disk and then from the list model.
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class DeleteFileAction implements ActionListener {

	private DosarDocumentsController parent;

	DeleteFileAction(final DosarDocumentsController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		int returnValue = JOptionPane.showConfirmDialog(this.parent
				.getWindow(), "Ştergeţi fişierul \""
				+ this.parent.selectedFile.getFullName() + "\"",
				"Ştergere fişier", JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);

		if (returnValue == JOptionPane.YES_OPTION) {
			// The path is relative to the working directory, documente_dosare/<dosar folder>/<full
			// file name>, matching the path the documents controller uses to open files.
			File file = new File("documente_dosare/"
					+ this.parent.dosar.getNumeFolderDocumenteDosar() + "/"
					+ this.parent.selectedFile.getFullName());
			boolean deleted = file.delete();

			// If File.delete() returns false nothing is shown and the list entry stays; the index
			// removed is the one stored when the row was right-clicked.
			if (deleted) {
			
				this.parent.fileListModel.remove(this.parent.selectedIndex);

				JOptionPane
						.showMessageDialog(this.parent.getWindow(),
								"Fişierul \""
										+ this.parent.selectedFile
												.getFullName()
										+ "\" a fost şters cu succes",
								"Fişier şters",
								JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
