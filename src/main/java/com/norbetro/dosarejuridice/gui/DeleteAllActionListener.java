/*
 * Deletes every stored case when its menu item fires, by forwarding the click to the main frame's
 * controller; no confirmation is asked here.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.NotificationsController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteAllActionListener implements ActionListener 
{
    /* ----- Initialization ----- */

    DeleteAllActionListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    @SuppressWarnings( "synthetic-access" )
    public void actionPerformed( final ActionEvent event )
    {
        // Read when the user clicks; if the frame's controller is not set yet, the next line
        // throws NullPointerException.
        final NotificationsController controller = mainFrame.controller;
        controller.deleteAllCases( );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
