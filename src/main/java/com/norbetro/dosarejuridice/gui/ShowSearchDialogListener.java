/*
 * Forwards each action event to MainFrame.showSearchDialog, together with the frame it was built
 * with.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the case search window (the search button).
 */
final class ShowSearchDialogListener implements ActionListener
{
    /* ----- Initialization ----- */

    ShowSearchDialogListener( final MainFrame mainFrame )
    {
        // Kept for every later event; it is passed on as given, with no null check.
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        // The work is done in a static MainFrame method; this listener holds no other state.
        MainFrame.showSearchDialog( mainFrame, event );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
