package com.norbetro.dosarejuridice.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.norbetro.dosarejuridice.controllers.DosarDocumentsController;
import com.norbetro.dosarejuridice.render.DocumentCellRenderer;

/**
 * Dialog listing the files of a case's folder, with a button that adds a document.
 */
public final class FilesDialog extends JDialog {

	private DosarDocumentsController controller;

	private JList fileList = new JList();

	private JScrollPane scrollPane = new JScrollPane(fileList);

	public FilesDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		fileList.setCellRenderer(new DocumentCellRenderer());
		// The controller casts this border to TitledBorder to set the case number in it.
		scrollPane.setBorder(BorderFactory.createTitledBorder(""));
		scrollPane.setPreferredSize(new Dimension(450, 400));
		JButton addButton = new JButton("Adaug\u0103 document");
		// The controller is read at click time. setController may run after construction, but it
		// must run before the first click.
		addButton.addActionListener(e -> controller.addDocument());
		getContentPane().add(addButton, BorderLayout.NORTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		// The preferred size is the 450 x 400 list plus the button above it.
		pack();
	}

	public final JList getFileList() {
		return fileList;
	}

	public final JScrollPane getScrollPane() {
		return scrollPane;
	}

	public final void setController(final DosarDocumentsController newcontroller) {
		controller = newcontroller;
	}
}
