package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.DosarStersDao;
import com.norbetro.dosarejuridice.domain.NamePair;

public final class ReferenceService {
    
    private DosarStersDao dao = new DosarStersDao();
    
    protected ReferenceService() {}
    
    public final boolean save(final NamePair deletedDosar) {
        return dao.save(deletedDosar);
    }
    
}
