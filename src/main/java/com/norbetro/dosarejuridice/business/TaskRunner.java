package com.norbetro.dosarejuridice.business;

public final class TaskRunner implements Runnable {

    private volatile boolean stopRequested;
    private volatile Thread thread;
    private Worker task;
    private boolean repeating = false;
    private boolean daemon = false;
    private volatile boolean running;

    public TaskRunner(final Worker task) {
        this.task = task;
        this.repeating = false;
        // The worker is given this runner as its owner.
        this.task.setOwner(this);
    }

    public final void start() {
        Thread newThread = new Thread(this);
        newThread.setDaemon(daemon);
        thread = newThread;
        newThread.start();
    }

    public final void stop() {
        // The flag ends a repeating loop only after the current task.run returns; the thread is
        // not interrupted, and a later join waits for it.
        stopRequested = true;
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
        // A worker calls getOwner().run() when it is done: inside its own pass that only returns.
        if (running) {
            return;
        }
        running = true;
        try {
            // repeating is read once when the thread starts, so setRepeating must be called before
            // start.
            if (repeating) {
                while (!stopRequested) {
                    task.run();
                }
            } else {
                task.run();
            }
        } finally {
            running = false;
        }
    }

    public final void setDaemon(boolean daemon) {
        this.daemon = daemon;
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }
}
