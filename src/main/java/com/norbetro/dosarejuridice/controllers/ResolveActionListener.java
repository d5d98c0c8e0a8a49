/*
 * Marks the action behind the selected notification as done after confirmation, then marks the
 * notification read and removes it from the list.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.CaseAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ResolveActionListener implements ActionListener {

    private NotificationsController owner;

    ResolveActionListener(NotificationsController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (owner.selected == null || owner.selected.getEvent() == null) {
            return;
        }
        int answer = JOptionPane.showConfirmDialog(owner.getWindow(),
                "A\u0163i rezolvat ac\u0163iunea ?",
                "Ac\u0163iune rezolvat\u0103",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.YES_OPTION) {
            CaseAction action = owner.selected.getEvent();
            action.markDone(true);
            // The two saves are chained. The alert is marked read only if the action saved, and
            // removed only if the alert saved too. If the second save fails, the action stays done
            // while the alert remains listed.
            if (owner.getService().getDataCache().getActionService().save(action)) {
                owner.selected.markRead(true);
                if (owner.getService().getDataCache().getNotificationService().save(owner.selected)) {
                    owner.notificationModel.removeElement(owner.selected);
                    owner.selected = null;
                }
            }
        }
    }
}
