/*
 * Shows the DosarA.jrxml report for the dosar selected in the list, passing its id under the
 * parameter name dId to AppUtils.showReport along with the dosar and the parent window.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

final class ViewDosarAction implements ActionListener {

	private DosarListController parent;

	ViewDosarAction(final DosarListController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("dId", this.parent.selectedDosar.getId());

		AppUtils utils = new AppUtils();
		utils.showReport(this.parent.getWindow(), params,
				this.parent.selectedDosar, "DosarA.jrxml");

	}
}
