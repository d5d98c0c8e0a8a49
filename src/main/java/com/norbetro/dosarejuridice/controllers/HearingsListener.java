/*
 * Opens the hearings view of the presenter's case: a new PartiesDialog run by a
 * PartiesHearingsAppealsController in mode 2, sharing the presenter's service.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.PartiesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HearingsListener implements ActionListener {
    
    private CaseDetailsPresenter presenter;

    HearingsListener(CaseDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        /*
         * afiseaza dialogul pentru sedintele dosarului
         */
        PartiesDialog dialog = new PartiesDialog();
        PartiesHearingsAppealsController controller = new PartiesHearingsAppealsController(dialog, this.presenter.getService());        
        controller.setMode(2);
        // The case is read from the presenter at click time, not at construction, so it reflects
        // whatever initView last loaded.
        controller.setData(this.presenter.dosar);
        controller.show();        
    }
}
