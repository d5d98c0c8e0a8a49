package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Task;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.gui.AddActionDialog;
import com.norbetro.dosarejuridice.gui.AddActionDialog2;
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

	/**
	 * Registers itself as a task on the context, so execute() is called whenever the context runs
	 * its tasks.
	 */
	public DosarActionsController(final AddActionDialog dialog,
			final AppContext service) {
		super(dialog, service);
		dialog.setController(this);
		service.addReloadable(this);
	}

	@Override
	public void initView() {
		AddActionDialog dialog = (AddActionDialog) getWindow();
		model = new ActionTableModel();
		// Requires setData to have received a Dosar before show() calls this method.
		this.selectedDosar = (Dosar) this.getData();
		model.setRows(this.getService().getDataCache().getCourtService().getByParent(
				this.selectedDosar.getId()));
		dialog.getActionsTable().setModel(this.model);
	}

	/**
	 * Opens the add-action dialog for the current dosar. The list refreshes through execute(), not
	 * here.
	 */
	public void addAction() {
		AddActionDialog2 dialog;
		NewHearingDialog controller;

		dialog = new AddActionDialog2();
		dialog.setTitle("Adaugă acţiune pentru dosarul "
				+ selectedDosar.getDescriereDosar());
		controller = new NewHearingDialog(dialog, this.getService());
		controller.setData(this.selectedDosar);
		controller.show();
	}

	@Override
	public void execute() {
		model.setRows(this.getService().getDataCache().getCourtService().getByParent(
				this.selectedDosar.getId()));
		((AddActionDialog) this.getWindow()).getActionsTable().setModel(model);
	}

}
