/*
 * Opens the case's action list: each click builds a fresh ActionsDialog titled after the current
 * case, wraps it in a DosarActionsController that shares the presenter's service, passes it the
 * case and shows it.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.ActionsDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionsListener implements ActionListener {

    private CaseDetailsPresenter presenter;
    
    ActionsListener(CaseDetailsPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ev) {
        ActionsDialog dialog = new ActionsDialog();
        dialog.setTitle("Lista actiuni la dosarul "+presenter.dosar.getDescriereDosar());
        DosarActionsController controller = new DosarActionsController(dialog, this.presenter.getService());
        controller.setData(presenter.dosar);
        controller.show();        
    }
}
