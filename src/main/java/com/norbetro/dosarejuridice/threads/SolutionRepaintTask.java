/*
 * Runnable queued on the Swing event thread after each check pass; it repaints the owner's
 * notification list.
 */
package com.norbetro.dosarejuridice.threads;

final class SolutionRepaintTask implements Runnable {

    private NotificationThread owner;

    SolutionRepaintTask(NotificationThread parent) {
        owner = parent;
    }

    @Override
    // doar redesenare
    public final void run() {
        owner.notificationList.updateUI();
    }

}
