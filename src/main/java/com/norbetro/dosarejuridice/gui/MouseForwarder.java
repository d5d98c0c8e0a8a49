package com.norbetro.dosarejuridice.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse enter, exit and press on the spinner to the owning SyncLoginDialog.
 */
final class MouseForwarder extends MouseAdapter {

    private SyncLoginDialog owner;

    MouseForwarder(final SyncLoginDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(final MouseEvent e) {
        owner.spinnerMouseEntered(e);
    }

    @Override
    public final void mouseExited(final MouseEvent e) {
        owner.spinnerMouseExited(e);
    }
    
    @Override
    public final void mousePressed(final MouseEvent e) {
        owner.spinnerMousePressed(e);
    }
}
