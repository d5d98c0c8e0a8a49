/*
 * Opens a new PartiesDialog for the appeals menu item, run by a PartiesHearingsAppealsController
 * in mode 3 with the presenter's service and current case.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.gui.PartiesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AppealsListener implements ActionListener {
    
    private CaseDetailsPresenter presenter;

    AppealsListener(CaseDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        /*
         * afiseaza dialogul pentru caile de atac ale dosarului
         */
        PartiesDialog dialog = new PartiesDialog();
        PartiesHearingsAppealsController controller = new PartiesHearingsAppealsController(dialog,this.presenter.getService());        
        // PartiesListener passes 1 and HearingsListener passes 2 to the same controller class, so
        // this number alone sets these three dialogs apart.
        controller.setMode(3);
        controller.setData(this.presenter.dosar);
        controller.show();        
    }

}
