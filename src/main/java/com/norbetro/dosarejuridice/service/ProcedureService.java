package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.AppealDao;

import java.util.List;

/**
 * Forwards saves and lookups by parent id to one AppealDao.
 */
public final class ProcedureService {
    
    private AppealDao dao = new AppealDao();
    
    protected ProcedureService() {}
    
    public final boolean save(final Entity entity) { return dao.save(entity); }
    
    public final List getListByParent(final int entityId) {
        return dao.findByDosar(entityId);
    }
    
}
