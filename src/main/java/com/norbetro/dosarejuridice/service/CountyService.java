/*
 * Copies JudetDao entries one index at a time into a fresh list for callers.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.JudetDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads every County through JudetDao by position.
 */
public final class CountyService {
    
    private JudetDao dao = new JudetDao();
    
    protected CountyService() {}
    
    public final List getAll() {
        List c = new ArrayList();
        final int count = dao.size();
        // With no rows the method returns Collections.EMPTY_LIST, which rejects add, so callers
        // must not modify the result in that case.
        if (count == 0) {
            c = Collections.EMPTY_LIST;
        }
        
        for (int i = 0; i < count; i++) {
            c.add(dao.get(i));
        }
        
        
        return c;
    }
    
}
