/*
 * Forwards each action event to MainFrame.showSettingsDialog, together with the frame it was built
 * with.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the settings window (the settings button).
 */
final class ShowSettingsDialogListener implements ActionListener
{
    /* ----- Initialization ----- */

    ShowSettingsDialogListener( final MainFrame mainFrame )
    {
        // Kept for every later event; it is passed on as given, with no null check.
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        // The work is done in a static MainFrame method; this listener holds no other state.
        MainFrame.showSettingsDialog( mainFrame, event );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
