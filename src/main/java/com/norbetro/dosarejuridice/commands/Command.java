/*
 * Declares execute, the one operation CommandQueue calls on each queued command.
 */
package com.norbetro.dosarejuridice.commands;

public interface Command {

	void execute();
}
