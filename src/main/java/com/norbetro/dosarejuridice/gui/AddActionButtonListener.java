/*
 * Calls addAction on the owning ActionsDialog's controller for each button action. If no
 * controller has been set, the call throws a NullPointerException.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddActionButtonListener implements ActionListener {

	private ActionsDialog dialog;

	AddActionButtonListener(final ActionsDialog owner) {
		dialog = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		dialog.controller.addAction();
	}

}
