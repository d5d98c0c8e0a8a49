/*
 * Queued command that refreshes an expiry label: execute passes the stored label and force flag to
 * ExpiryChecker.updateExpiryLabel, as CommandQueue.addLabelUpdate creates it.
 */
package com.norbetro.dosarejuridice.commands;

import com.norbetro.dosarejuridice.utils.ExpiryChecker;

import javax.swing.JLabel;

public final class LabelUpdate implements Command {

	private final JLabel label;
	private final boolean force;

	// constructors

	public LabelUpdate(JLabel label, boolean force) {
		this.label = label;
		this.force = force;
	}

	// methods

	@Override
	public final void execute() {
		ExpiryChecker.updateExpiryLabel(this.label, this.force);
	}
}
