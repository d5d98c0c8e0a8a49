/*
 * Wraps LastCheckDao to save check records, fetch the latest CaseNotice for a case id and list
 * appeal cases, returning each result as the DAO gives it.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.LastCheckDao;
import com.norbetro.dosarejuridice.domain.CaseNotice;

import java.util.List;

public final class LastCheckService {
    
    private LastCheckDao dao = new LastCheckDao();
    
    protected LastCheckService() {}
    
    public final boolean save(final Entity entity) {
        return dao.save(entity);
    }
    
    public final CaseNotice getLatestByDosar(final int dosarId) {
        return dao.findLatestByDosar(dosarId);
    }
    
    public final List getAppealDosare() {
        return dao.findAppealDosare();
    }
    
}
