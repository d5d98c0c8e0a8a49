/*
 * Forwards party saves and two per-case queries, keyed by case id, to its own ParteDao, returning
 * results unchanged.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.ParteDao;

import java.util.List;

public final class PartyService {
    
    private ParteDao dao = new ParteDao();
    
    protected PartyService() {}
    
    public final boolean save(final Entity entity) {
        return dao.save(entity);
    }
    
    /**
     * The parameter named dosar is the case id.
     */
    public final List getByParent(final int dosar) {
        return dao.findByDosar(dosar);
    }
    
    public final List getTopByDosar(final int dosarId) {
        return dao.findTopByDosar(dosarId);
    }
    
}
