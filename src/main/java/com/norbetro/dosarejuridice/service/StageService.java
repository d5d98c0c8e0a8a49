/*
 * Looks up procedural stages through StadiuProcesualDao, by id with a cast to Stadiuprocesual or
 * by name.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.StadiuProcesualDao;
import com.norbetro.dosarejuridice.domain.Stadiuprocesual;

public final class StageService {
    
    private StadiuProcesualDao dao = new StadiuProcesualDao();
    
    protected StageService() {}
    
    public final Stadiuprocesual getById(final int stageId) {
        return (Stadiuprocesual) dao.findById(stageId);
    }
    
    /**
     * The stage name goes to findByNoSpace unchanged.
     */
    public final Stadiuprocesual getByName(final String stage) {
        return dao.findByNoSpace(stage);
    }
}
