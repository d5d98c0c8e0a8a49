package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the window listing the user's cases (the my cases button).
 */
final class ShowMyCasesDialogListener implements ActionListener
{
    /* ----- Initialization ----- */

    ShowMyCasesDialogListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        // The frame given at construction and the click event go to the static MainFrame method
        // unchanged.
        MainFrame.showMyCasesDialog( mainFrame, event );
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
