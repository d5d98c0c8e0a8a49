/*
 * Stores DeletedCase records through its own DosarStersDao and returns the DAO's boolean result;
 * no reads are exposed here.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.DosarStersDao;
import com.norbetro.dosarejuridice.domain.DeletedCase;

public final class DeletedCaseService {
    
    private DosarStersDao dao = new DosarStersDao();
    
    protected DeletedCaseService() {}
    
    public final boolean save(final DeletedCase deletedDosar) {
        return dao.save(deletedDosar);
    }
    
}
