/*
 * Handles the No item of the party popup: sets proprie to false on the party that
 * TableMouseListener stored in selectedParte, saves it through the party service and clears the
 * table selection.
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmNoListener implements ActionListener {

    private PartiesHearingsAppealsController owner;

    ConfirmNoListener(PartiesHearingsAppealsController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.selectedParte.setProprie(false);
        owner.getService().getDataCache().getPartyService().save(owner.selectedParte);
        owner.table.getSelectionModel().clearSelection();
        owner.table.transferFocus();
        owner.table.validate();
    }
}
