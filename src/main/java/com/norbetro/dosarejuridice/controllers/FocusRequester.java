package com.norbetro.dosarejuridice.controllers;

import javax.swing.JComponent;

/**
 * Runnable pentru aplicarea focusului pe o componenta
 */
final class FocusRequester implements Runnable {

    /**
     * Holds the component that receives focus when run executes; the presenter argument is not
     * stored.
     */
    private JComponent component;

    /**
     * Creaza o noua instanta
     * @param c componenta care primeste focusul
     */
    public FocusRequester(InvoiceRequestPresenter p, final JComponent c) {
        this.component = c;
    }    

    @Override
    public final void run() {
        // grabFocus is used instead of requestFocusInWindow, so focus moves even if the window
        // does not currently hold it.
        this.component.grabFocus();
    }
}
