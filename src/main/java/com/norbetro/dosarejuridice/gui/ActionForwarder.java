package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owning SyncLoginDialog's offset-spinner handler.
 */
final class ActionForwarder implements ActionListener {

    private SyncLoginDialog owner;

    ActionForwarder(final SyncLoginDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        owner.offsetSpinnerActionPerformed(e);
    }

}
