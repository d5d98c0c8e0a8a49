/*
 * Opens the parties view of the presenter's case by running a new PartiesDialog under a
 * PartiesHearingsAppealsController in mode 1, with the presenter's service and case.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.PartiesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PartiesListener implements ActionListener {
    private CaseDetailsPresenter presenter;

    PartiesListener(CaseDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        /*
         * afiseaza dialogul pentru partile implicate in dosar
         */
        PartiesDialog dialog = new PartiesDialog();
        PartiesHearingsAppealsController controller = new PartiesHearingsAppealsController(dialog, this.presenter.getService());
        controller.setMode(1);
        // The package-private dosar field is filled by CaseDetailsPresenter.initView, the same
        // method that attaches this listener.
        controller.setData(presenter.dosar);
        controller.show();        
    }

}
