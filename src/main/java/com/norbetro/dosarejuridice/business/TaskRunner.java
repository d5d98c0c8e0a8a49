package com.norbetro.dosarejuridice.business;

public final class TaskRunner implements Runnable {

    private volatile boolean stopRequested;
    private volatile Thread thread;
    private Worker task;
    private boolean repeating = false;

    public TaskRunner(final Worker task) {
        this.task = task;
        this.repeating = false;
        // The worker is given this runner as its owner.
        this.task.setOwner(this);
    }

    public final void start() {
        Thread newThread = new Thread(this);
        thread = newThread;
        newThread.start();
    }

    public final void stop() {
        // The flag ends a repeating loop only after the current task.run returns; the thread is
        // not interrupted. Clearing thread makes a later join return at once.
        stopRequested = true;
        thread = null;
    }

    public final void join() {
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        // repeating is read once when the thread starts, so setRepeating must be called before
        // start.
        if (repeating) {
            while (!stopRequested) {
                task.run();
            }
        } else {
            task.run();
        }
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }
}
