package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes an action event to the controller's save, which validates before doSave.
 */
final class SaveListener implements ActionListener{
    private BaseDialogController controller;

    SaveListener(BaseDialogController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        controller.save();
    }  

    
}
