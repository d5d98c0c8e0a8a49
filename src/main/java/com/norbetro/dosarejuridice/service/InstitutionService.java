/*
 * Serves Court records from InstitutieDao: id lookups go to findByInstitutieId, and getByParentId
 * filters the DAO's entries by parent id in memory.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.InstitutieDao;
import com.norbetro.dosarejuridice.domain.Court;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstitutionService {
    
    private InstitutieDao dao = new InstitutieDao();
    
    protected InstitutionService() {}
    
    public final Court getById(final int institutieId) {
        return dao.findByInstitutieId(institutieId);
    }
    
    /**
     * Same call as getById, so both names give identical results.
     */
    public final Court getItemById(final int id) {
        return dao.findByInstitutieId(id);
    }
    
    public final List getByParentId(final int parentId) {
        // Checks every entry by index against parentId; an empty DAO yields the immutable
        // Collections.EMPTY_LIST, while no matches give an empty ArrayList.
        List c = new ArrayList();
        final int count = dao.size();
        if (count == 0) {
            c = Collections.EMPTY_LIST;
        } else {
            for (int i = 0; i < count; i++) {
                final Court institutie = (Court) dao.get(i);
                if (institutie.getParentId() == parentId) {
                    c.add(institutie);
                }
            }
        }
        
        return c;
    }
}
