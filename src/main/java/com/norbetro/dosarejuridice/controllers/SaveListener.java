package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes an action event to the controller's save, which validates before doSave.
 */
final class SaveListener implements ActionListener{
    private BaseDialogController dialog;

    SaveListener(BaseDialogController dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.save();
    }  

    
}
