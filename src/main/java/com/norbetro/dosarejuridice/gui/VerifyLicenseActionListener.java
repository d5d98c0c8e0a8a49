/*
 * Restarts the controller's tasks when the licence menu item fires; this listener does nothing
 * else itself.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.NotificationsController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VerifyLicenseActionListener implements ActionListener
{
    /* ----- Initialization ----- */

    VerifyLicenseActionListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    @SuppressWarnings( "synthetic-access" )
    public void actionPerformed( final ActionEvent event )
    {
        // Read at click time, so the frame's setController must already have run, or the next line
        // throws NullPointerException.
        final NotificationsController controller = mainFrame.controller;
        controller.restartTasks( );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
