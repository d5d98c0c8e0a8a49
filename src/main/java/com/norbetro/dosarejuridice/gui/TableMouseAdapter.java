package com.norbetro.dosarejuridice.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens for clicks on the upcoming-hearings table; at present a click does not change any state.
 */
final class TableMouseAdapter extends MouseAdapter
{
    /* ----- Initialization ----- */

    TableMouseAdapter( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void mouseClicked( final MouseEvent event )
    {
        // The clicked button is read, but no action is taken on it
        event.getButton( );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
