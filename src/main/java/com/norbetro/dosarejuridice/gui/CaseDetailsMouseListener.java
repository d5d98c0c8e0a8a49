package com.norbetro.dosarejuridice.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the case details dialog's context menu on a right click on its content panel.
 */
final class CaseDetailsMouseListener extends MouseAdapter {

	private CaseDetailsDialog dialog;

	CaseDetailsMouseListener(final CaseDetailsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mousePressed(final MouseEvent e) {
		// Every press is forwarded, whatever the mouse button. dialog.controller must be set
		// before the first press.
		dialog.controller.showContextMenu(e);
	}
}
