/*
 * Shows a read-only text pane on a yellow background inside a scroll pane of fixed size. The
 * dialog sets no text of its own, so the code that builds it fills the pane through getLicenseText
 * before showing it.
 */
package com.norbetro.dosarejuridice.gui;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Dialog that shows the license agreement.
 * 
 */
public final class LicenseDialog extends JDialog {

	/**
	 * The text field that contains all the license text.
	 */
	private JEditorPane licenseText;
	/**
	 * Scroll pane for license text.
	 */
	private JScrollPane scrollPane;

	/**
	 * Constructs a new instance
	 */
	public LicenseDialog() {
		scrollPane = new javax.swing.JScrollPane();
		licenseText = new javax.swing.JEditorPane();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Acord de licenţă");
		setResizable(false);

		// Turning editing off stops the user from changing the shown text.
		licenseText.setEditable(false);
		licenseText
				.setBackground(new java.awt.Color(253, 225, 65));
		licenseText.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		scrollPane.setViewportView(licenseText);

		GroupLayout layout = new GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		// The scroll pane is held at exactly 459 by 356 pixels, so longer text scrolls instead of
		// enlarging the dialog.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 459, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 356, GroupLayout.PREFERRED_SIZE));

		pack();
	}

	/**
	 * @return the licenseText
	 */
	public final JEditorPane getLicenseText() {
		return licenseText;
	}
}
