package com.norbetro.dosarejuridice.customswingcomponents;

/**
 * Runnable that calls ListSelectionDemo.access$000.
 */
final class Runner implements Runnable {

	// overrides
	@Override
	public final void run() {
		ListSelectionDemo.access$000();
	}

}
