/*
 * Passes appeal saves and per-case lookups straight to its own AppealDao, returning the DAO's
 * success flag or list unchanged.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.AppealDao;

import java.util.List;

public final class CaleAtacService {
    
    private AppealDao dao = new AppealDao();
    
    protected CaleAtacService() {}
    
    public final boolean save(final Entity entity) { return dao.save(entity); }
    
    public final List getByParent(final int dosarId) {
        return dao.findByDosar(dosarId);
    }
    
}
