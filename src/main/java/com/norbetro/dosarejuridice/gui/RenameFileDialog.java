/*
 * Lays out a title, a 30-column name field and a rename button. The button hands over to the
 * RenameFileController given through setController. The controller gets at the field and the title
 * label through the getters.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import com.norbetro.dosarejuridice.controllers.RenameFileController;

/**
 * Dialog asking for a file's new base name; the extension stays as it is.
 */
public final class RenameFileDialog extends JDialog {

	/**
	 * The OK listener reads this when clicked, so it must be set before the button is pressed.
	 */
	private RenameFileController controller;

	private JLabel titleLabel = new JLabel("Redenumire fi\u015fier");

	private JTextField fileNameField = new JTextField(30);

	public RenameFileDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JButton okButton = new JButton("Redenume\u015fte");
		// No check is done here; an empty name reaches controller.save() just like any other.
		okButton.addActionListener(e -> controller.save());
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(fileNameField, BorderLayout.CENTER);
		getContentPane().add(okButton, BorderLayout.SOUTH);
		pack();
	}

	public final JTextField getFileNameField() {
		return fileNameField;
	}

	/**
	 * Exposed so the caller can replace the default title text.
	 */
	public final JLabel getTitleLabel() {
		return titleLabel;
	}

	public final void setController(final RenameFileController newcontroller) {
		controller = newcontroller;
	}
}
