/*
 * Closes the dialog given to the constructor whenever the action fires, with no validation or save
 * step.
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DisposeListener implements ActionListener{
    private JDialog dialog;

    DisposeListener(BaseDialogController mainController, JDialog source) {
        this.dialog = source;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
    
}
