package com.norbetro.dosarejuridice.customswingcomponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.ListSelectionModel;

/**
 * Switches the demo list's selection mode to match the combo box choice and logs the change.
 */
final class SelectionModeListener implements ActionListener {

	private JComboBox box;
	private ListSelectionDemo demo;

	// constructors

	SelectionModeListener(ListSelectionDemo aDemo, JComboBox aBox) {
		this.demo = aDemo;
		this.box = aBox;
	}

	// overrides

	@Override
	public final void actionPerformed(ActionEvent e) {
		String choice = (String) box.getSelectedItem();

		// Assumes the selected item is a non-null String.
		if (choice.equals("SINGLE_SELECTION")) {
			demo.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		} else if (choice.equals("SINGLE_INTERVAL_SELECTION")) {
			demo.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		} else { // last case in combo box
			demo.selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		demo.output.append("----------Mode: " + choice + "----------" + demo.newline);
	}
}
