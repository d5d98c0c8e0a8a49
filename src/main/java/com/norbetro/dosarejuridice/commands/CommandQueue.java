package com.norbetro.dosarejuridice.commands;

import com.norbetro.dosarejuridice.business.Worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
			// Iterating a synchronized list without holding its lock can throw
			// ConcurrentModificationException if addCommand runs at the same time.
			Iterator iter = this.commands.iterator();
			while (iter.hasNext()) {
				Command currentCommand = (Command) iter.next();
				currentCommand.execute();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Clearing after the loop also drops any command added during the batch that was not
			// iterated.
			this.commands.clear();
		} else {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
