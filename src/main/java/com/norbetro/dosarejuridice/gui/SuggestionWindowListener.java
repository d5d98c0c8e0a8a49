/*
 * Window listener attached to a SuggestionDialog when that dialog is built. It keeps the dialog,
 * and every window callback, windowOpened included, has an empty body.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SuggestionWindowListener extends WindowAdapter {

	private SuggestionDialog dialog;

	SuggestionWindowListener(final SuggestionDialog owner) {
		dialog = owner;
	}

	@Override
	public void windowOpened(final WindowEvent e) {
		// Nothing happens when the dialog opens.
	}

}
