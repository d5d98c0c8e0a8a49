package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.TipActiuneDao;
import com.norbetro.dosarejuridice.domain.ActionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exposes ActionType records read through TipActiuneDao.
 */
public final class ActionTypeService {
    
    private TipActiuneDao dao = new TipActiuneDao();
    
    protected ActionTypeService() {}
    
    /**
     * The cast assumes the DAO returns an ActionType for this id.
     */
    public final ActionType getById(final int id) { return (ActionType) dao.findById(id); }
    
    /**
     * Copies rows 0 to size()-1 in DAO order into a new ArrayList. When size() is 0, the immutable
     * empty list is returned, so adding to it throws UnsupportedOperationException.
     */
    public final List getAll() {
        List c = new ArrayList();
        final int count = dao.size();
        if (count == 0) {
            // When count is 0 this is the immutable empty list and the loop does not run.
            c = Collections.EMPTY_LIST;
        }
        
        for (int i = 0; i < count; i++) {
            c.add(dao.get(i));
        }
        
        return c;
    }
    
}
