/*
 * Thin facade over one ActionDao created with each service instance; every method forwards its
 * arguments and returns the DAO result unchanged, apart from the cast in getById.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.ActionDao;
import com.norbetro.dosarejuridice.domain.CaseAction;

import java.util.List;

public final class ActionService {
    
    private ActionDao dao = new ActionDao();
    
    /**
     * The protected constructor on a final class limits creation to this package, where
     * ServiceLocator builds one on demand.
     */
    protected ActionService() {}
    
    public final boolean save(final Entity entity) {
        return dao.save(entity);
    }
    
    /**
     * The result is cast to CaseAction, so a record of another type raises ClassCastException.
     */
    public final CaseAction getById(final int id) {
        return (CaseAction) dao.findById(id);
    }
    
    public final List getByParent(final int dosarId) {
        return dao.findByDosar(dosarId);
    }
    
    public final List getUpcoming() {
        return dao.findUpcoming();
    }
    
}
