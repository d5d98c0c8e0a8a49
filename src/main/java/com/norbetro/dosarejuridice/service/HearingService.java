/*
 * Facade over SedintaDao for hearings: one DAO instance per service serves saves, id lookups and
 * date-based queries, each returning the DAO result unchanged.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.SedintaDao;
import com.norbetro.dosarejuridice.domain.Sedinta;

import java.util.List;

public final class HearingService {
    
    private SedintaDao dao = new SedintaDao();
    
    protected HearingService() {}
    
    /**
     * Delegates to saveOrUpdate, the same call CaseService.saveWithChildren uses for hearings.
     */
    public final boolean save(final Entity entity) {
        return dao.saveOrUpdate(entity);
    }
    
    public final Sedinta getById(final int id) {
        return (Sedinta) dao.findById(id);
    }
    
    public final List getByParent(final int dosarId) {
        return dao.findByDosar(dosarId);
    }
    
    public final List getUpcomingByDays(final int days) {
        return dao.findUpcomingByDays(days);
    }
    
    public final List getUnresolvedPast() {
        return dao.findUnresolvedPast();
    }
    
    public final List getUpcoming() {
        return dao.findUpcoming();
    }
    
    /**
     * Calls a static DAO method, so this instance's dao field plays no part.
     */
    public final List getHearingCounts() {
        return SedintaDao.findHearingCounts();
    }
    
    public final List getByDate(final String date) {
        return dao.findByDate(date);
    }
    
}
