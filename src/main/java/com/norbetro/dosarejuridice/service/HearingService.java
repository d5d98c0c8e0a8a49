package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.SedintaDao;
import com.norbetro.dosarejuridice.domain.Sedinta;

import java.util.List;

/**
 * Saves go through saveOrUpdate, so an existing hearing is updated rather than inserted again.
 */
public final class HearingService {
    
    private SedintaDao dao = new SedintaDao();
    
    protected HearingService() {}
    
    public final boolean save(final Entity entity) {
        return dao.saveOrUpdate(entity);
    }
    
    public final Sedinta getById(final int dosarId) {
        return (Sedinta) dao.findById(dosarId);
    }
    
    public final List getByParent(final int dosarId) {
        return dao.findByDosar(dosarId);
    }
    
    public final List getByCase(final int dosarId) {
        return dao.findUpcomingByDays(dosarId);
    }
    
    public final List getUpcoming() {
        return dao.findUnresolvedPast();
    }
    
    public final List getAll() {
        return dao.findUpcoming();
    }
    
    /**
     * Calls a static method on SedintaDao, not the dao instance held by this service.
     */
    public final List getAllDescending() {
        return SedintaDao.findHearingCounts();
    }
    
    /**
     * The string argument is passed to findByDate unchanged.
     */
    public final List getByName(final String damen) {
        return dao.findByDate(damen);
    }
    
}
