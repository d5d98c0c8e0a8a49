/*
 * Builds a read-only view: three labels stacked above a wrapped, scrollable text area. The dialog
 * fills nothing itself. Whoever opens it sets the label texts and the area's text through the
 * getters before showing it.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog showing one hearing: date and hour, panel, court and the short solution.
 */
public final class SessionSummaryDialog extends JDialog {

	/**
	 * The three labels start empty; their text comes only from the caller.
	 */
	private JLabel sessionLabel = new JLabel();
	private JLabel panelLabel = new JLabel();
	private JLabel statusLabel = new JLabel();
	private JTextArea summaryArea = new JTextArea(8, 40);

	public SessionSummaryDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// One column with any number of rows puts each label on its own line, in the order they
		// are added.
		JPanel labels = new JPanel(new GridLayout(0, 1));
		labels.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		labels.add(sessionLabel);
		labels.add(panelLabel);
		labels.add(statusLabel);
		// The summary can only be read, and long text wraps at word boundaries rather than
		// mid-word.
		summaryArea.setEditable(false);
		summaryArea.setLineWrap(true);
		summaryArea.setWrapStyleWord(true);
		getContentPane().add(labels, BorderLayout.NORTH);
		// The scroll pane takes the centre, so the summary grows with the window, while the label
		// block keeps its height.
		getContentPane().add(new JScrollPane(summaryArea), BorderLayout.CENTER);
		pack();
	}

	public final JLabel getSessionLabel() {
		return sessionLabel;
	}

	public final JLabel getPanelLabel() {
		return panelLabel;
	}

	public final JLabel getStatusLabel() {
		return statusLabel;
	}

	public final JTextArea getSummaryArea() {
		return summaryArea;
	}
}
