/*
 * Abstract unit of work: subclasses implement run, and setOwner stores a TaskRunner owner.
 */
package com.norbetro.dosarejuridice.business;

public abstract class Worker {

	private TaskRunner owner;

	// getters and setters

	public final TaskRunner getOwner() {
		return this.owner;
	}

	public final void setOwner(TaskRunner owner) {
		this.owner = owner;
	}

	// methods

	public abstract void run();
}
