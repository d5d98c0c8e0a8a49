package com.norbetro.dosarejuridice.gui;

import javax.swing.JFrame;

/**
 * Runnable that opens the session actions window and ends the JVM when it closes.
 */
final class Launcher3 implements Runnable {
	@Override
	public final void run() {
		// A fresh hidden JFrame serves as owner, and the second argument is true.
		frmFereastraActiuniSedinte ferAct = new frmFereastraActiuniSedinte(
				new JFrame(), true);
		ferAct.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(
					final java.awt.event.WindowEvent e) {
				// Closing this window exits the whole application with status 0.
				System.exit(0);
			}
		});
		ferAct.setVisible(true);
	}

}
