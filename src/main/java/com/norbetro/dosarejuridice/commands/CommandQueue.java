package com.norbetro.dosarejuridice.commands;

import com.norbetro.dosarejuridice.business.Worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

/**
 * Runs queued commands in batches, pausing 2 seconds after each one, or 5 seconds when the queue
 * is empty.
 */
public final class CommandQueue extends Worker {

	private List commands = Collections.synchronizedList(new ArrayList());

	// methods

	public final void addCommand(Command command) {
		this.commands.add(command);
	}

	public final void addLabelUpdate(JLabel targetLabel, boolean force) {
		this.commands.add(new LabelUpdate(targetLabel, force));
	}

	@Override
	public final void run() {
		if (!this.commands.isEmpty()) {
			// Each command is taken off the queue before it runs, so one that addCommand adds
			// meanwhile runs in the same batch.
			while (!this.commands.isEmpty()) {
				Command currentCommand = (Command) this.commands.remove(0);
				currentCommand.execute();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
