/*
 * Shows the report for the presenter's case: a parameter map whose "dId" key holds the case id
 * goes to AppUtils.showReport, together with the case, the DosarA.jrxml template name and the
 * presenter's window.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

final class ViewDosarListener implements ActionListener {
    
    private CaseDetailsPresenter presenter;

    ViewDosarListener(CaseDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        HashMap parameters = new HashMap();
        parameters.put("dId",presenter.dosar.getId());
        AppUtils utils = new AppUtils();
        utils.showReport(presenter.getWindow(),parameters, presenter.dosar,"DosarA.jrxml");
    }
}
