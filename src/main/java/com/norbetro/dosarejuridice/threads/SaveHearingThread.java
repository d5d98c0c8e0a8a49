/*
 * Looks up a case on the portal and stores its first hearing for a local case, but only when that
 * hearing lies in the future. The save and commit run in one transaction, rolled back when the
 * save reports failure. saved and getSedinta() show the outcome afterwards.
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.SQLException;
import java.util.List;

public final class SaveHearingThread extends Worker {

    private AppContext appContext = AppContext.getInstance();
    /**
     * Indexes 0 and 1 go to the search as description and institution, and index 3 is the local
     * case id; index 2 is not read here.
     */
    private String[] parametri;
    private Sedinta sedinta;
    private boolean saved = false;

    public SaveHearingThread(String[] parametri) {
        this.parametri = parametri;
    }

    @Override
    public final void run() {
        List result;
        if (!(result = CaseSearchClient.searchCases(null, parametri[0], parametri[1], null, null)).isEmpty()) {
            Dosar dosar = (Dosar) result.get(0);
            if (!dosar.getListaSedinte().isEmpty()) {
                Sedinta sedinta = (Sedinta) dosar.getListaSedinte().get(0);
                // se salveaza doar un termen viitor
                if (sedinta.getDataSedinta().getTime() > System.currentTimeMillis()) {
                    DbManager.getInstance().beginTransaction();
                    try {
                        sedinta.setDosarId(Integer.parseInt(parametri[3]));
                        if (appContext.getDataCache().getHearingService().save(sedinta)) {
                            this.sedinta = sedinta;
                            // saved takes the commit's own result, so a failed commit leaves it
                            // false even though sedinta is already set.
                            saved = DbManager.getInstance().commitTransaction();
                        } else {
                            // A false save is turned into an exception so that the rollback below
                            // handles it.
                            throw new SQLException("Eroare salvare termen sedinta");
                        }
                    } catch (SQLException ex) {
                        DbManager.getInstance().rollbackTransaction();
                    }
                }
            }
        }
    }

    public final Sedinta getSedinta() {
        return sedinta;
    }

    public final boolean isSaved() {
        return saved;
    }
}
