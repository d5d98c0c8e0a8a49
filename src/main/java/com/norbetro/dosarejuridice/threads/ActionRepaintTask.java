/*
 * Runnable queued on the Swing event thread after new action alerts; it repaints the owner's
 * notification list.
 */
package com.norbetro.dosarejuridice.threads;

final class ActionRepaintTask implements Runnable {

    private NotificationThread owner;

    ActionRepaintTask(NotificationThread parent) {
        owner = parent;
    }

    @Override
    // doar redesenare
    public final void run() {
        owner.notificationList.updateUI();
    }

}
