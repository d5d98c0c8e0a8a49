/*
 * Wraps NotificareDao to save notifications, list them and mark them all read, passing DAO results
 * straight back.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.NotificareDao;

import java.util.List;

public final class NotificationService {
    
    private NotificareDao dao = new NotificareDao();
    
    protected NotificationService() {}
    
    public final boolean save(final Entity entity) {
        return dao.save(entity);
    }
    
    /**
     * Despite its name, returns only what findUnread yields.
     */
    public final List getAll() {
        return dao.findUnread();
    }
    
    public final boolean markAllRead() {
        return dao.markAllRead();
    }
    
}
