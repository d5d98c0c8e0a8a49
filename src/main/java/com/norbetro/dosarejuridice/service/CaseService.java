/*
 * Handles case (Dosar) persistence: most methods forward to DosarDao, while saveWithChildren also
 * writes the case's parties, hearings and appeals through their own DAOs inside a DbManager
 * transaction. Children are stamped with the case id only after the case save succeeds, so the
 * case must be written first. getAll copies DosarDao entries by position into a list.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.dao.AppealDao;
import com.norbetro.dosarejuridice.dao.DosarDao;
import com.norbetro.dosarejuridice.dao.ParteDao;
import com.norbetro.dosarejuridice.dao.SedintaDao;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CaseService {
    
    private DosarDao caseDao = new DosarDao();
    
    private ParteDao partyDao = new ParteDao();
    
    private SedintaDao hearingDao = new SedintaDao();
    
    private AppealDao appealDao = new AppealDao();
    
    protected CaseService() {}
    
    // Saves a new case together with its parties, hearings and appeals in one transaction.
    public final boolean saveWithChildren(final Dosar dosar) {
        // Starts true, so a case that already exists returns true without writing anything or
        // opening a transaction.
        boolean success = true;
        if (!caseDao.exists(dosar)) {
            DbManager.getInstance().beginTransaction();
            
            try {
                boolean saved = true;
                // When the case itself fails to save, the SQLException below rolls back.
                if (caseDao.save(dosar)) {
                    // Reached only after caseDao.save returns true; each child then reads the case
                    // id from dosar at this point.
                    Iterator iter = (dosar.getListaParti()).iterator();
                    Parte party = null;
                    
                    while (iter.hasNext()) {
                        party = (Parte) iter.next();
                        party.setDosar(dosar.getId());
                        // The save call comes before && saved, so every party is still attempted
                        // after a failure, and one false keeps saved false for the check below.
                        saved = partyDao.save(party) && saved;
                    }
                    
                    if (saved) {
                        iter = (dosar.getListaSedinte()).iterator();
                        Sedinta hearing = null;
                        
                        while (iter.hasNext()) {
                            hearing = (Sedinta) iter.next();
                            hearing.setDosarId(dosar.getId());
                            // Hearings go through saveOrUpdate rather than save, with the same
                            // attempt-all-then-check pattern as parties.
                            saved = hearingDao.saveOrUpdate(hearing) && saved;
                        }
                        
                        if (saved) {
                            iter = (dosar.getListaCaiDeAtac()).iterator();
                            Caleatac appeal = null;
                            
                            while (iter.hasNext()) {
                                appeal = (Caleatac) iter.next();
                                appeal.setDosarId(dosar.getId());
                                // Unlike parties and hearings, appeals stop at the first failure:
                                // the throw skips the remaining appeals and the commit.
                                saved = appealDao.save(appeal);
                                
                                if (!saved) {
                                    throw new SQLException();
                                }
                            }
                            // Commit runs only after the case and all three child groups succeed,
                            // and its result becomes the return value.
                            success = DbManager.getInstance().commitTransaction();
                            
                        } else {
                            throw new SQLException();
                        }
                    } else {
                        throw new SQLException();
                    }
                } else {
                    throw new SQLException();
                }
            } catch (SQLException e) {
                // Every failure path above ends here by throwing, so the method rolls back through
                // DbManager and returns false.
                DbManager.getInstance().rollbackTransaction();
                success = false;
            }
        }
        return success;
    }
    
    /**
     * Updates reuse caseDao.save with no exists check and no child writes.
     */
    public final boolean update(final Entity entity) {
        return caseDao.save(entity);
    }

    public final boolean remove(final Entity entity) {
        return caseDao.remove(entity);
    }
    
    public final Dosar getById(final int id) {
        return (Dosar) caseDao.findById(id);
    }
    
    public final List getAll() {
        List c = new ArrayList();
        final int count = caseDao.size();
        // With no rows the result is Collections.EMPTY_LIST, which rejects add; otherwise it is a
        // new ArrayList filled by index.
        if (count == 0) {
            c = Collections.EMPTY_LIST;
        }
        
        for (int i = 0; i < count; i++) {
            c.add(caseDao.get(i));
        }
        return c;
    }
    
    public final boolean exists(final Dosar dosar) {
        return caseDao.exists(dosar);
    }
    
    public final boolean deleteByDescriptor(final String dosarName, final int dosarId) {
        return caseDao.deleteByDescriptor(dosarName, dosarId);
    }
    
    public final List searchByParty(final String party) {
        return caseDao.searchByParty(party);
    }
    
    public final boolean deleteAll() {
        return caseDao.deleteAll();
    }
    
    public final boolean updateUrmareste(final boolean urmareste, final int dosarId) {
        return caseDao.updateUrmareste(urmareste, dosarId);
    }
    
    public final List getUnscheduled() {
        return caseDao.findUnscheduled();
    }
    
}
