package com.norbetro.dosarejuridice.observer;

/**
 * Implementors are registered with AppContext.addRefreshable and called by refreshAll.
 */
public interface DataObserver {
    /** Refresh the object either by reloading or rebuilding his contents
     *
     */
    void refresh();
}
