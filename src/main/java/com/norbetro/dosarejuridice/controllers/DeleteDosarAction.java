/*
 * Deletes the dosar selected in the list after an OK/Cancel confirmation. A successful local
 * delete through the case service removes it from the list model. It then either starts a remote
 * delete task, when the network is up and delete-on-sync is enabled, or records a pending deletion
 * holding the case's unique number and an ISO timestamp. The status label is then recounted and
 * the context refreshed.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.DeletedCase;
import com.norbetro.dosarejuridice.threads.DeleteDosarTask;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.utils.AppSettings;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JOptionPane;

final class DeleteDosarAction implements ActionListener {

	private DosarListController parent;

	DeleteDosarAction(final DosarListController parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {

		int returnValue = JOptionPane.showConfirmDialog(this.parent
				.getWindow(), "Ștergeţi dosarul cu numărul "
				+ this.parent.selectedDosar.getDescriereDosar()
				+ "?"
				+ "\nAtenţie! Toate informaţiile despre acest dosar vor fi şterse!!!",
				"Ștergere dosar", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.ERROR_MESSAGE);

		if (returnValue == JOptionPane.OK_OPTION) {
			// The removal and follow-up depend on the delete returning true. If it returns false, an
			// error is shown and the list is left as it is.
			boolean deleted = this.parent.getService().getDataCache().getCaseService()
					.remove(this.parent.selectedDosar);
			if (deleted) {
				// Kept in a local before removal, because removing the selected element changes
				// the list selection and the selection listener then rewrites
				// parent.selectedDosar.
				Dosar deletedDosar = this.parent.selectedDosar;

				this.parent.listModel.removeElement(this.parent.selectedDosar);

				// Both conditions must hold for the immediate remote delete; if either fails, the
				// else branch queues the deletion instead.
				if (AppUtils.isNetworkAvailable()
						&& AppSettings.getInstance().isDeleteOnSync()) {
					DeleteDosarTask task = new DeleteDosarTask(deletedDosar);
					TaskRunner taskRunner = new TaskRunner(task);
					taskRunner.setDaemon(false);
					taskRunner.start();

				} else {
					// offline - keep the deletion to be done later

					String databaseID = deletedDosar.getNumarUnicDosar();

					Date timestamp = new Date(System.currentTimeMillis());

					String formattedDate = AppUtils
							.formatIsoDateTime(timestamp);

					DeletedCase pair = new DeletedCase(databaseID, formattedDate);

					this.parent.getService().getDataCache().getDeletedCaseService().save(pair);// persist pending deletion
				}

				// Recounts followed dosare over what is left in the model, so 10 remaining with 3
				// followed gives "10 dosare în baza de date/ 3 în urmărire".
				int followedCount = 0;
				for (int i = 0; i < this.parent.listModel.getSize(); i++) {
					Dosar dosar = (Dosar) this.parent.listModel.get(i);
					if (dosar.isUrmareste()) {
						followedCount++;
					}
				}

				this.parent.statusLabel.setText(this.parent.listModel.size()
						+ " dosare în baza de date/ " + followedCount
						+ " în urmărire");

				JOptionPane.showMessageDialog(this.parent.getWindow(),
						"Dosar şters cu success", "Dosar şters",
						JOptionPane.INFORMATION_MESSAGE);

				// Runs only after the success dialog is closed, since showMessageDialog blocks
				// until it is dismissed.
				this.parent.getService().refreshAll();
			} else {
				JOptionPane
						.showMessageDialog(this.parent.getWindow(),
								"Eroare la ştergerea dosarului "
										+ this.parent.selectedDosar
												.getDescriereDosar(),
								"Eroare ştergere dosar",
								JOptionPane.ERROR_MESSAGE);
			}

		}
	}
}
