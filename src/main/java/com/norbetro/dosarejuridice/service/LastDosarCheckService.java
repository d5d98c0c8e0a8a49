/*
 * Wraps LastDosarCheckDao: saves check entities, finds the latest Deadline for a case and check
 * type, and returns the DAO's lists of unchecked and pronounced cases.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.LastDosarCheckDao;
import com.norbetro.dosarejuridice.domain.Deadline;

import java.util.List;

public final class LastDosarCheckService {
    
    private LastDosarCheckDao dao = new LastDosarCheckDao();
    
    protected LastDosarCheckService() {}
    
    /**
     * Accepts any Entity and returns the DAO's success flag unchanged.
     */
    public final boolean save(final Entity entity) {
        return dao.save(entity);
    }
    
    /**
     * The arguments are passed to findLatest in the order dosarId, then checkType.
     */
    public final Deadline getLatest(final int dosarId, final int checkType) {
        return dao.findLatest(dosarId, checkType);
    }
    
    public final List getUncheckedDosare() {
        return dao.findUncheckedDosare();
    }
    
    public final List getPronouncedDosare() {
        return dao.findPronouncedDosare();
    }
}
