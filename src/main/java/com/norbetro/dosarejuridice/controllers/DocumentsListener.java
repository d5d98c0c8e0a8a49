/*
 * Handles the documents menu item: each click creates a new FilesDialog, hands it with the
 * presenter's service to a DosarDocumentsController, passes the presenter's current case and shows
 * it.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.FilesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DocumentsListener implements ActionListener {
    
    private CaseDetailsPresenter presenter;
        
    DocumentsListener(CaseDetailsPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ev) {
        /*
         * afiseaza dialogul pentru documentele dosarului
         */
        FilesDialog dialog = new FilesDialog();
        DosarDocumentsController controller = new DosarDocumentsController(dialog, this.presenter.getService());        
        controller.setData(this.presenter.dosar);
        controller.show();        
    }
}
