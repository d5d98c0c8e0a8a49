/*
 * Shows the actions of one dosar in a table and lets the user add new ones. The constructor
 * registers the controller as a reloadable with the context, so that whenever a reload runs,
 * execute() re-queries the action service by the dosar id and reattaches the model.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Task;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.gui.ActionsDialog;
import com.norbetro.dosarejuridice.gui.NewActionDialog;
import com.norbetro.dosarejuridice.table.ActionTableModel;

/**
 * Controller pentru lista acţiunilor unui dosar
 */
public final class DosarActionsController extends BaseDialogController
		implements Task {
	/**
	 * The table model.
	 */
	private ActionTableModel model;
	/**
	 * The dosar whose actions are shown.
	 */
	private Dosar selectedDosar;

	public DosarActionsController(final ActionsDialog dialog,
			final AppContext service) {
		super(dialog, service);
		dialog.setController(this);
		service.addReloadable(this);
	}

	@Override
	public void initView() {
		ActionsDialog dialog = (ActionsDialog) getWindow();
		model = new ActionTableModel();
		// initView must run before execute(), because both model and selectedDosar are first
		// assigned here and execute() reads them.
		this.selectedDosar = (Dosar) this.getData();
		model.setRows(this.getService().getDataCache().getActionService().getByParent(
				this.selectedDosar.getId()));
		dialog.getActionsTable().setModel(this.model);
	}

	public void addAction() {
		NewActionDialog dialog;
		NewActionController controller;

		dialog = new NewActionDialog();
		dialog.setTitle("Adaugă acţiune pentru dosarul "
				+ selectedDosar.getDescriereDosar());
		// The new action dialog gets the same dosar; the table shows the added row only once
		// execute() reloads it.
		controller = new NewActionController(dialog, this.getService());
		controller.setData(this.selectedDosar);
		controller.show();
	}

	@Override
	public void execute() {
		model.setRows(this.getService().getDataCache().getActionService().getByParent(
				this.selectedDosar.getId()));
		((ActionsDialog) this.getWindow()).getActionsTable().setModel(model);
	}

}
