/*
 * Handles the data-sync menu action. If AppUtils reports no remaining days, it shows a
 * subscriptions dialog titled as expired and stops. Otherwise it opens a sync login dialog whose
 * controller gets the main window's status label and progress bar, plus the saved user name and
 * password from AppSettings when both are stored.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.BaseViewController;
import com.norbetro.dosarejuridice.controllers.NotificationsController;
import com.norbetro.dosarejuridice.controllers.SyncLoginController;
import com.norbetro.dosarejuridice.domain.StringTriple;
import com.norbetro.dosarejuridice.settings.AppSettings;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncActionListener implements ActionListener
{
    /* ----- Initialization ----- */

    SyncActionListener( final MainFrame mainFrame )
    {
        this.mainFrame = mainFrame;
    }

    /* ----- Overrides ----- */

    @Override
    @SuppressWarnings( "synthetic-access" )
    public void actionPerformed( final ActionEvent event )
    {
        final NotificationsController controller = mainFrame.controller;
        // The remaining-days check runs on every click, before any stored credentials are read.
        if( !AppUtils.hasRemainingDays( ) )
        {
            // Report to user when subscription expired
            final SubscriptionsDialog subscriptionsDialog = new SubscriptionsDialog( );
            subscriptionsDialog.setTitle( "Aplicaţie expirată" );
            // The expired dialog is driven by the generic BaseViewController over the shared
            // service.
            final BaseViewController subscriptionsPresenter = new BaseViewController( subscriptionsDialog, controller
                    .getService( ) );
            subscriptionsPresenter.show( );
        }
        else
        {
            // The controller's window must be a MainFrame, or this cast throws ClassCastException;
            // it supplies the label and progress bar used below.
            final MainFrame mainFrame = (MainFrame) controller.getWindow( );
            final AppSettings settings = new AppSettings( );
            // Both keys default to null when they are absent from the settings.
            final String user = settings.getString( "user", null );
            final String pass = settings.getString( "pass", null );

            // Ask for username and password
            final SyncLoginDialog syncLoginDialog = new SyncLoginDialog( );
            final SyncLoginController syncController = //
            new SyncLoginController( syncLoginDialog, controller.getService( ) );
            syncController.setStatusLabel( mainFrame.getInfoLabel( ) );
            // Prefilling needs both values; if only one is stored, no data is passed to the
            // controller.
            if( user != null && pass != null )
            {
                syncController.setData( new StringTriple( user, pass ) );
            }
            syncController.setProgressBar( mainFrame.progressBar );

            // The dialog is shown only after the label, the data and the progress bar have been
            // set.
            syncController.show( );
        }
    }

    /* ----- Fields ----- */

    private MainFrame mainFrame;
}
