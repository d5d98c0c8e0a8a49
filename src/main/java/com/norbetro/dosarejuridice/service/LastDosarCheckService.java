package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.LastDosarCheckDao;
import com.norbetro.dosarejuridice.domain.Deadline;

import java.util.List;

/**
 * Saves and reads records through one LastDosarCheckDao.
 */
public final class LastDosarCheckService {
    
    private LastDosarCheckDao dao = new LastDosarCheckDao();
    
    protected LastDosarCheckService() {}
    
    public final boolean save(final Entity entity) {
        return dao.save(entity);
    }
    
    /**
     * Both ids are passed to findLatest in the order dosarId, then partyId.
     */
    public final Deadline getByIds(final int dosarId, final int partyId) {
        return dao.findLatest(dosarId, partyId);
    }
    
    public final List getAllActive() {
        return dao.findUncheckedDosare();
    }
    
    public final List getAllArchived() {
        return dao.findPronouncedDosare();
    }
}
