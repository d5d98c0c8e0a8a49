package com.norbetro.dosarejuridice.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Asks for confirmation when the main window's close button is pressed.
 */
final class MainWindowCloseAdapter extends WindowAdapter
{
    /* ----- Initialization ----- */

    MainWindowCloseAdapter( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void windowClosing( final WindowEvent event )
    {
        // Both the frame and the close event are handed to the static confirmExit; nothing else
        // runs on close here.
        MainFrame.confirmExit( mainFrame, event );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
