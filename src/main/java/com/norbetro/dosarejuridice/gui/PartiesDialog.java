package com.norbetro.dosarejuridice.gui;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Dialog showing one table of a case: its parties, hearings or appeals, as the controller's mode
 * chooses.
 */
public final class PartiesDialog extends JDialog {

	private JTable table = new JTable();

	public PartiesDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().add(new JScrollPane(table));
		// pack sizes the dialog once, here; rows added to the table later through getTable do not
		// resize it.
		pack();
	}

	public final JTable getTable() {
		return table;
	}
}
