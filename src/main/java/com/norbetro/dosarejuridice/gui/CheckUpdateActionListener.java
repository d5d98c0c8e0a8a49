package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.NotificationsController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the version-check menu item, which MainFrame keeps hidden.
 */
final class CheckUpdateActionListener implements ActionListener
{
    /* ----- Initialization ----- */

    CheckUpdateActionListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    @SuppressWarnings( "synthetic-access" )
    public void actionPerformed( final ActionEvent event )
    {
        final NotificationsController controller = mainFrame.controller;
        // A click here queues a notifying update check through the controller; this listener does
        // nothing else.
        controller.checkForUpdate( );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
