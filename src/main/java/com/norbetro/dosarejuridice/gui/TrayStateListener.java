/*
 * Sends the main window to the system tray when it is minimized. On an iconify change, if the
 * platform supports a tray, the shared TrayManager adds its tray entry and records this frame, and
 * the frame is then hidden.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

final class TrayStateListener implements WindowStateListener
{
    /* ----- Initialization ----- */

    TrayStateListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    public void windowStateChanged( final WindowEvent event )
    {
        // Withdraw main window on minimize
        if( ( event.getNewState() & Frame.ICONIFIED ) != 0 && SystemTray.isSupported() )
        {
            // getNewState is a bit mask, so a state that combines iconified with a maximized bit
            // still matches, while maximizing or restoring alone does not.
            final TrayManager trayManager = TrayManager.getInstance();
            trayManager.addToTray();
            trayManager.setMainWindow( mainFrame );
            mainFrame.setVisible( false );
        }
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
