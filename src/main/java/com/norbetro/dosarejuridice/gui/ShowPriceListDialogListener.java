package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the price list window (the price list button).
 */
final class ShowPriceListDialogListener implements ActionListener
{
    /* ----- Initialization ----- */

    ShowPriceListDialogListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        // The frame given at construction and the click event go to the static MainFrame method
        // unchanged.
        MainFrame.showPriceListDialog( mainFrame, event );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
