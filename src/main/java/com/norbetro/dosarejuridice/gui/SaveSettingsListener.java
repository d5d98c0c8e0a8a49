/*
 * Forwards each action event unchanged to actionPerformed of the SettingsDialog passed in at
 * construction.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveSettingsListener implements ActionListener {

	private SettingsDialog owner;

	SaveSettingsListener(final SettingsDialog ownerDialog) {
		owner = ownerDialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.actionPerformed(e);
	}

}
