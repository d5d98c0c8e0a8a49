package com.norbetro.dosarejuridice.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes only mouse presses to the owning dialog's offset-spinner handler; entering and leaving do
 * nothing.
 */
final class MousePressForwarder extends MouseAdapter {

    private SyncLoginDialog owner;

    MousePressForwarder(final SyncLoginDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(final MouseEvent e) {
        // hovering is ignored
    }

    @Override
    public final void mouseExited(final MouseEvent e) {
        // hovering is ignored
    }

    @Override
    public final void mousePressed(final MouseEvent e) {
        owner.offsetSpinnerMousePressed(e);
    }

}
