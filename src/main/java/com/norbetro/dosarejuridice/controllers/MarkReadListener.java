/*
 * Marks the notification selected in the controller as read after a yes/no confirmation, saves it
 * through the notification service and drops it from the list.
 */
package com.norbetro.dosarejuridice.controllers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class MarkReadListener implements ActionListener {

    private NotificationsController owner;

    MarkReadListener(NotificationsController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (owner.selected != null) {
            int answer = JOptionPane.showConfirmDialog(owner.getWindow(),
                                                       "A\u0163i citit notificarea",
                                                       "Eliminare notificare",
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                owner.selected.markRead(true);
                // The alert is removed and the selection cleared only if the save succeeds; on
                // failure the alert stays in the list, although its in-memory read flag is already
                // set.
                if (owner.getService().getDataCache().getNotificationService().save(owner.selected)) {
                    owner.notificationModel.removeElement(owner.selected);
                    owner.selected = null;
                }
            }
        }
    }
}
