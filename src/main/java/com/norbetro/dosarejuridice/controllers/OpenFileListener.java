/*
 * Listener for the open item of the hearings-by-date popup menu; its constructor and handler do
 * nothing.
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileListener implements ActionListener {
	
    OpenFileListener(HearingsByDateController owner) {
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
    }
}
