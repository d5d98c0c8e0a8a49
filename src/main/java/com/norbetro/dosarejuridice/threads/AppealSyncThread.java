package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Deadline;
import com.norbetro.dosarejuridice.search.CaseSearchClient;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fir de executie asincron pentru a determina unde s-au solutionat caile
 * de atac si pentru a seta data la care s-a efectuat cea mai recenta verificare
 */
public class AppealSyncThread extends Worker {

    private AppContext appContext = AppContext.getInstance();
    /**
     * Each entry is a String[] holding the case id, the case description and the court.
     */
    private List listaDosare;
    /**
     * This starts as true, so isFinished() reports true before run() begins as well as after it
     * ends.
     */
    private boolean finished = true;

    public AppealSyncThread(List listaDosare) {
        this.listaDosare = listaDosare;
    }

    @Override
    public final void run() {
        finished = false;
        Iterator iter = listaDosare.iterator();
        while (iter.hasNext()) {
            try {
                // An entry that is not a String[], has fewer than three elements or a non-numeric
                // id, or a search or save that throws, is logged below and the next entry is read.
                String[] dosarDetalii = (String[]) iter.next();
                int id = Integer.parseInt(dosarDetalii[0]);
                List result;
                if (!(result = CaseSearchClient.searchCases(null, dosarDetalii[1], dosarDetalii[2], null, null)).isEmpty()) {
                    Deadline termen;
                    // Kind 3 holds the time of the last appeal check. The row is created once and
                    // updated on later checks.
                    if ((termen = appContext.getDataCache().getLastDosarCheckService().getLatest(id, 3)) == null) {
                        termen = new Deadline(new Timestamp(System.currentTimeMillis()), id, 3);
                    } else {
                        termen.setDate(new Timestamp(System.currentTimeMillis()));
                    }
                    appContext.getDataCache().getLastDosarCheckService().save(termen);
                    // Only the first search result is used.
                    Dosar dosar = (Dosar) result.get(0);
                    List listaCai = dosar.getListaCaiDeAtac();
                    if (!listaCai.isEmpty()) {
                        for (int i = 0; i < listaCai.size(); i++) {
                            Caleatac atac = (Caleatac) listaCai.get(i);
                            atac.setDosarId(id);
                            appContext.getDataCache().getCaleAtacService().save(atac);
                        }
                    }
                }
                // A 3-second pause between cases spaces out the search calls. An interrupt ends
                // the loop.
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                Logger.getLogger(AppealSyncThread.class.getName()).log(Level.SEVERE, null, ex);
                Thread.currentThread().interrupt();
                break;
            } catch (RuntimeException ex) {
                Logger.getLogger(AppealSyncThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        finished = true;
    }

    public final boolean isFinished() {
        return finished;
    }
}
