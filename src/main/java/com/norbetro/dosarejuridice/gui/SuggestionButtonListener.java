/*
 * Calls save on the owning SuggestionDialog's controller for each send-button action, so the
 * controller must be set beforehand.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SuggestionButtonListener implements ActionListener {

	private SuggestionDialog dialog;

	SuggestionButtonListener(final SuggestionDialog owner) {
		dialog = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		dialog.controller.save();
	}

}
