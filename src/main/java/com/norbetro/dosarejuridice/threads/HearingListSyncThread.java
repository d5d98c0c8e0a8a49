/*
 * Walks a list of local cases and asks the portal for each one. It stores any hearings the portal
 * has beyond the number already in the database, then records the time of this check. Each case's
 * new hearings are saved in one transaction, committed only if every save succeeds. finished is
 * false while a pass runs, and an exception ends the pass early.
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Deadline;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.service.HearingService;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

/**
 * Fir de executie asincron pentru a salva in baza de date termenele noi ale
 * dosarelor si a seta data la care s-a efectuat cea mai recenta verificare
 */
public final class HearingListSyncThread extends Worker {

    private AppContext appContext = AppContext.getInstance();
    private HearingService serviciuSedinte;
    /**
     * Each element is a String[] of local case id, description and section; the last two are
     * passed to the search.
     */
    private List termene;
    private boolean finished = true;

    public HearingListSyncThread(List termene) {
        this.serviciuSedinte = appContext.getDataCache().getHearingService();
        this.termene = termene;
    }

    @Override
    public final void run() {
        finished = false;
        // finished is set again however the pass ends, so the next pass can start
        try {
            Iterator iter = termene.iterator();
            while (iter.hasNext()) {
                String[] termen = (String[]) iter.next();
                int id = Integer.parseInt(termen[0]);
                List sedinteInBd = appContext.getDataCache().getHearingService().getByParent(id);
                String descriere = termen[1];
                String sectie = termen[2];
                System.err.println(descriere);
                int nrSedinteInBd = sedinteInBd.size();
                List result;
                // Only the first case returned by the search is used.
                if (!(result = CaseSearchClient.searchCases(null, descriere, sectie, null, null)).isEmpty()) {
                    Dosar dosar = (Dosar) result.get(0);
                    int nrSedinteInPortal = dosar.getListaSedinte().size();
                    boolean saveHearings = true;
                    if (nrSedinteInPortal > nrSedinteInBd) {
                        // Only counts are compared: with 5 hearings on the portal and 3 stored,
                        // diff is 2 and portal indexes 1 then 0 are saved.
                        int diff = nrSedinteInPortal - nrSedinteInBd;
                        DbManager.getInstance().beginTransaction();
                        for (int i = diff - 1; i >= 0; i--) {
                            Sedinta sedinta = dosar.getSedinta(i);
                            System.err.println(sedinta.getDataSedinta());
                            sedinta.setDosarId(id);
                            // A failed save does not stop the loop; the remaining saves still run
                            // and the whole batch is then rolled back.
                            if (!serviciuSedinte.save(sedinta)) {
                                saveHearings = false;
                            }
                        }
                        if (saveHearings) {
                            DbManager.getInstance().commitTransaction();
                        } else {
                            DbManager.getInstance().rollbackTransaction();
                        }
                    }
                }
                // The check time is stored under kind 2 for every case read, whether or not the
                // portal found it or hearings were saved. An existing record gets the new time
                // instead of a new record being made.
                Deadline verificare;
                if ((verificare = appContext.getDataCache().getLastDosarCheckService().getLatest(id, 2)) == null) {
                    verificare = new Deadline(new Timestamp(System.currentTimeMillis()), id, 2);
                } else {
                    verificare.setDate(new Timestamp(System.currentTimeMillis()));
                }
                appContext.getDataCache().getLastDosarCheckService().save(verificare);
            }
        } finally {
            finished = true;
        }
    }

    public final boolean isFinished() {
        return finished;
    }
}
