/*
 * Opens the details dialog for the case behind the selected notification: it reads the alert's
 * session, loads the case by that session's case id from the case service and shows it through a
 * CaseDetailsPresenter.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.gui.CaseDetailsDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CaseDetailsListener implements ActionListener {
	
	private NotificationsController owner;
	
	CaseDetailsListener(NotificationsController owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Alerts without a session have no case to open.
		if (owner.selected == null || owner.selected.getSession() == null) {
			return;
		}
		Dosar data;
		int dosarId = owner.selected.getSession().getDosarId();
		data = owner.getService().getDataCache().getCaseService().getById(dosarId);
        CaseDetailsDialog dialog = new CaseDetailsDialog();
        CaseDetailsPresenter presenter = new CaseDetailsPresenter(dialog, owner.getService());
        presenter.setData(data);
        presenter.show();
	}
}
