/*
 * Handles presses on the table of PartiesHearingsAppealsController, branching on its mode. In mode
 * 1 a right press selects the row under the cursor, stores that Parte in selectedParte for the
 * Yes/No listeners and shows the popup. In mode 2 a double press opens a HearingPresenter for the
 * selected Sedinta. Mode 3 has no action here.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.gui.PartiesDialog;
import com.norbetro.dosarejuridice.gui.SessionSummaryDialog;
import com.norbetro.dosarejuridice.table.ParteTableModel;
import com.norbetro.dosarejuridice.table.SedintaSolutieTableModel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

final class TableMouseListener implements MouseListener {

    private PartiesHearingsAppealsController owner;
    private PartiesDialog window;

    TableMouseListener(PartiesHearingsAppealsController owner, PartiesDialog window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
    }

    @Override
    public void mousePressed(MouseEvent me) {
        // It works from the current selection; a right click first moves it to the row under the
        // cursor, so the menu acts on the row clicked.
        int row;
        //Right click on a party opens the "my client" menu
        if (SwingUtilities.isRightMouseButton(me) &&
        	(owner.mode == 1)) {
            owner.table.changeSelection(owner.table.rowAtPoint(me.getPoint()), 0, false, false);
            row = owner.table.getSelectedRow();
            // The view index is mapped to the model index so a sorted table still yields the right
            // row; -1 stands for no selection.
            row = owner.table.convertRowIndexToModel(row);
            if (row != -1) {
                // The cast holds because initView set a ParteTableModel for mode 1.
                owner.selectedParte = (Parte) ((ParteTableModel) owner.table.getModel()).getRow(row);
                owner.popupMenu.show(window.getTable(), me.getX(), me.getY());
            }
        }
        //Double click opens the hearing details
        if ((owner.mode == 2) && (me.getClickCount() == 2) ) {
            // This relies on the row the table already has selected, not on the press point.
            row = owner.table.getSelectedRow();
            row = owner.table.convertRowIndexToModel(row);
            if (row != -1) {
                Sedinta session = (Sedinta) ((SedintaSolutieTableModel) owner.table.getModel()).getRow(row);
                SessionSummaryDialog dialog = new SessionSummaryDialog();
                dialog.setTitle("Dosarul numarul " + owner.dosar.getDescriereDosar());
                HearingPresenter presenter = new HearingPresenter(dialog, owner.getService());
                presenter.setData(session);
                // The presenter gets both the hearing and its case; the title uses the case
                // description.
                presenter.setDosar(owner.dosar);
                presenter.show();
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }
}
