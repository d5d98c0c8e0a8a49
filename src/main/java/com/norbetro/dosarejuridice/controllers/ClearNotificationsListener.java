/*
 * After a yes/no confirmation, marks every notification read through the notification service and
 * empties the controller's list model.
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ClearNotificationsListener implements ActionListener {

    private NotificationsController owner;

    ClearNotificationsListener(NotificationsController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        int answer = JOptionPane.showConfirmDialog(owner.getWindow(),
                                                   "A\u0163i citit toate notific\u0103rile",
                                                   "Eliminare notificări",
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.QUESTION_MESSAGE);
        // Any answer other than yes, including closing the dialog, does nothing.
        if (answer == JOptionPane.YES_OPTION) {
            // The list model is cleared only when markAllRead reports success, so a failed store
            // leaves the shown alerts in place.
            if (owner.getService().getDataCache().getNotificationService().markAllRead()) {
                owner.notificationModel.clear();
            }
        }
    }
}
