package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Enter in the search field; it keeps a reference to its dialog.
 */
final class SearchFieldActionListener implements ActionListener {

	private CaseSearchDialog dialog;

	SearchFieldActionListener(final CaseSearchDialog owner) {
		dialog = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Pressing Enter in the search field does nothing.
	}

}
