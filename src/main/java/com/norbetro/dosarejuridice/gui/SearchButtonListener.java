/*
 * Calls search on the owning CaseSearchDialog's controller for each button action, so
 * setController must run before the first click.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchButtonListener implements ActionListener {

	private CaseSearchDialog dialog;

	SearchButtonListener(final CaseSearchDialog owner) {
		dialog = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		dialog.controller.search();
	}

}
