/*
 * Opens the case report when a row of the upcoming-hearings table is double-pressed. It reads the
 * selected row from the controller's table, takes the Sedinta at that index in the frame's table
 * model, and hands the case and its id to AppUtils.showReport with a fixed template name.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.gui.MainFrame;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

final class CaseReportMouseListener implements MouseListener {

    private MainFrame window;
    private NotificationsController owner;

    CaseReportMouseListener(NotificationsController owner, MainFrame window) {
        this.owner = owner;
        this.window = window;
    }

	@Override public void mouseClicked(MouseEvent me) {
	}

	@Override public void mousePressed(MouseEvent me) {
        int row;
        // The double click is caught in mousePressed through the click count, and mouseClicked
        // stays empty; -1 means no row is selected.
        if (((row = owner.table.getSelectedRow()) != -1) &&
        	(me.getClickCount() == 2)
        ) {
            Sedinta session = (Sedinta) window.getTableModel().getRow(row);
            Dosar dosar = session.getDosar();
            
            // Collect parameters
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("dId", dosar.getId());

            AppUtils utils = new AppUtils();
			
			utils.showReport(owner.getWindow(), params, dosar, "DosarA.jrxml");
        }
	}

	@Override public void mouseReleased(MouseEvent me) {
	}

	@Override public void mouseEntered(MouseEvent me) {
	}

	@Override public void mouseExited(MouseEvent me) {
	}
}
