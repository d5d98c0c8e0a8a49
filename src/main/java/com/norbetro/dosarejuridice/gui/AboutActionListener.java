/*
 * Opens the about window when its menu item fires. Each click builds a fresh AboutDialog, wraps it
 * in a WebLinksPresenter bound to the main controller's service, and shows it.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.NotificationsController;
import com.norbetro.dosarejuridice.controllers.WebLinksPresenter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionListener implements ActionListener
{
    /* ----- Initialization ----- */

    AboutActionListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    @SuppressWarnings( "synthetic-access" )
    public void actionPerformed( final ActionEvent event )
    {
        // The controller is read at click time, so the frame's setController must have run before
        // the first click, or getService throws NullPointerException.
        final NotificationsController controller = mainFrame.controller;
        final AboutDialog aboutDialog = new AboutDialog( );
        final WebLinksPresenter presenter = new WebLinksPresenter( aboutDialog, controller.getService( ) );
        presenter.show( );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
