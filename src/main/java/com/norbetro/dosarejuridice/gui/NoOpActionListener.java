/*
 * An action listener whose handler takes no action. The main frame attaches it to the first
 * appointment popup item, so choosing that item has no effect; it only keeps the frame it
 * receives.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener
{
    /* ----- Initialization ----- */

    NoOpActionListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    @SuppressWarnings( "synthetic-access" )
    public void actionPerformed( final ActionEvent event )
    {
        // Intentionally does nothing
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
