/*
 * Forwards each action event to MainFrame.showSuggestionsDialog, together with the frame it was
 * built with.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the suggestions window (the suggestions button).
 */
final class ShowSuggestionsDialogListener implements ActionListener
{
    /* ----- Initialization ----- */

    ShowSuggestionsDialogListener( final MainFrame mainFrame )
    {
        // Kept for every later event; it is passed on as given, with no null check.
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        // The work is done in a static MainFrame method; this listener holds no other state.
        MainFrame.showSuggestionsDialog( mainFrame, event );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
