/*
 * Lets the user write a suggestion in a window that cannot be resized. It holds a red note about
 * message length, a line-wrapping text area without a horizontal scroll bar, and a send button.
 * The button's SuggestionButtonListener calls save on the controller, so setController must run
 * before the first click. Getters expose the message area and the send button. After packing, the
 * constructor has the HelpObject instance enable the help entry named sugestii on the dialog's
 * root pane.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.business.HelpObject;
import com.norbetro.dosarejuridice.controllers.SuggestionController;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;

public final class SuggestionDialog extends JDialog {

	/**
	 * Package-private so SuggestionButtonListener can call save on it directly. It stays null
	 * until setController runs.
	 */
	com.norbetro.dosarejuridice.controllers.SuggestionController controller;

	private JButton sendButton;

	private JLabel warningLabel;

	private JPanel contentPanel;

	private JScrollPane messageScrollPane;

	private JTextArea messageArea;

	/**
	 * Create the dialog.
	 */
	public SuggestionDialog() {
		contentPanel = new JPanel();
		warningLabel = new JLabel();
		messageScrollPane = new JScrollPane();
		messageArea = new JTextArea();
		sendButton = new JButton();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Trimite sugestii");
		setIconImage(null);
		// The user cannot resize the window, so it keeps the size pack computes below unless code
		// changes it.
		setResizable(false);
		// SuggestionWindowListener's windowOpened body is empty, so opening the dialog runs no
		// extra code.
		addWindowListener(new SuggestionWindowListener(SuggestionDialog.this));

		warningLabel.setFont(new Font("Serif", Font.BOLD, 12));
		warningLabel.setForeground(new Color(255, 51, 51));
		warningLabel.setText("Mesaj de maxim 300 de caractere");

		// With the horizontal scroll bar removed and line wrap on, long lines wrap at the area's
		// width instead of scrolling sideways.
		messageScrollPane.setHorizontalScrollBar(null);

		// The 20 columns and 5 rows only set the area's preferred size; the vertical layout fixes
		// the scroll pane at 209 px tall.
		messageArea.setColumns(20);
		messageArea.setLineWrap(true);
		messageArea.setRows(5);
		messageScrollPane.setViewportView(messageArea);

		sendButton.setText("Trimite sugestii");
		sendButton.addActionListener(new SuggestionButtonListener(SuggestionDialog.this));

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		contentPanel.setLayout(gl_contentPanel);
		// Horizontally, the message pane fills the column. The note is followed by a gap of
		// preferred 134 px that adds to the column's preferred width, and a stretchable gap pushes
		// the send button to the right edge.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(messageScrollPane)
								.addGroup(gl_contentPanel.createSequentialGroup().addComponent(warningLabel)
										.addGap(0, 134, Short.MAX_VALUE))
								.addGroup(Alignment.TRAILING, gl_contentPanel.createSequentialGroup()
										.addGap(0, 0, Short.MAX_VALUE).addComponent(sendButton)))
						.addContainerGap()));
		// Vertically, from the top: a 4 px gap, the note, the 209 px message pane, an unrelated
		// gap, the send button (preferred 36 px) and a container gap.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addGap(4, 4, 4).addComponent(warningLabel)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(messageScrollPane, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(sendButton, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
						.addContainerGap()));
		GroupLayout gl_dialog = new GroupLayout(getContentPane());
		getContentPane().setLayout(gl_dialog);
		gl_dialog.setHorizontalGroup(gl_dialog.createParallelGroup(Alignment.LEADING)
				.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		gl_dialog.setVerticalGroup(gl_dialog.createParallelGroup(Alignment.LEADING)
				.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		pack();
		HelpObject.getInstance().enableHelp("sugestii", this.getRootPane());
	}

	/**
	 * @return the messageArea
	 */
	public final JTextArea getMessageArea() {
		return messageArea;
	}

	/**
	 * @return the sendButton
	 */
	public final JButton getSendButton() {
		return sendButton;
	}

	/**
	 * @param newcontroller
	 *            the controller to set
	 */
	public final void setController(final SuggestionController newcontroller) {
		controller = newcontroller;
	}
}
