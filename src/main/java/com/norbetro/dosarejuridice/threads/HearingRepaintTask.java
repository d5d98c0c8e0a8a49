package com.norbetro.dosarejuridice.threads;

/**
 * Redeseneaza lista de notificari dupa ce NotificationThread a adaugat alerte noi.
 */
final class HearingRepaintTask implements Runnable {

    private NotificationThread owner;

    HearingRepaintTask(NotificationThread parent) {
        owner = parent;
    }

    @Override
    // doar redesenare
    public final void run() {
        // updateUI also reinstalls the list's look-and-feel delegate before the repaint.
        owner.notificationList.updateUI();
    }
}
