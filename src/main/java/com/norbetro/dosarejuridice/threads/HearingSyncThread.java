/*
 * Re-reads one case from the portal and brings its stored hearings up to date with the solutions
 * published there, for the hearing a reminder points at. The stored case supplies the description
 * and court for the search. Each portal hearing is compared with each stored hearing of the case
 * by date and time. A stored hearing whose solution is "Nespecificata" is saved over with the
 * portal hearing once the portal gives another type, each save in its own transaction. The
 * reminder is rescheduled at the end.
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.HearingReminder;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.service.HearingService;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.util.List;

/**
 * Fir de executie asincron pentru a actualiza in baza de date modificarile
 * dosarului si solutiile acordate
 */
public final class HearingSyncThread extends Worker {

    private AppContext appContext = AppContext.getInstance();
    private HearingService serviciuSedinte;
    /**
     * True only after a committed save whose id is the reminder's own hearing id; updates to other
     * hearings leave it false.
     */
    private boolean changed;
    // termenul pt care se face verificarea
    private HearingReminder termen;

    public HearingSyncThread(HearingReminder termen) {
        this.serviciuSedinte = appContext.getDataCache().getHearingService();
        this.termen = termen;
    }

    @Override
    public final void run() {
        Dosar dosarInBd = appContext.getDataCache().getCaseService().getById(termen.getSession().getDosarId());
        List sedinteInBd = appContext.getDataCache().getHearingService().getByParent(termen.getSession().getDosarId());
        List result;
        // Nothing is compared when the portal returns no case or the case has no stored hearings.
        if (!(result = CaseSearchClient.searchCases(null, dosarInBd.getDescriereDosar(),
                dosarInBd.getInstitutieCurentaSoap(), null, null)).isEmpty() && !sedinteInBd.isEmpty()) {
            List listaSedinte = ((Dosar) result.get(0)).getListaSedinte();
            for (int i = 0; i < listaSedinte.size(); i++) {
                Sedinta sedintaPortal = (Sedinta) listaSedinte.get(i);
                for (int j = 0; j < sedinteInBd.size(); j++) {
                    Sedinta existentaInBd = (Sedinta) sedinteInBd.get(j);
                    // The date is compared with compareTo and the time with equals; both must
                    // match for the two to count as the same hearing.
                    if (existentaInBd.getDataSedinta().compareTo(sedintaPortal.getDataSedinta()) == 0
                            && existentaInBd.getOraSedinta().equals(sedintaPortal.getOraSedinta())) {
                        // The stored type is compared ignoring case but the short solution
                        // exactly, so "NESPECIFICATA" in the short solution alone does not
                        // qualify.
                        if ((existentaInBd.getTipSolutie().equalsIgnoreCase("Nespecificata")
                                || existentaInBd.getSolutieScurt().equals("Nespecificata"))
                                && !sedintaPortal.getTipSolutie().equalsIgnoreCase("Nespecificata")) {
                            DbManager.getInstance().beginTransaction();
                            sedintaPortal.setDosarId(existentaInBd.getDosarId());
                            // The portal object takes the stored hearing's id and case id before
                            // saving, so it carries that hearing's identity.
                            sedintaPortal.setId(existentaInBd.getId());
                            if (serviciuSedinte.save(sedintaPortal)) {
                                // termenul verificat are solutia actualizata
                                if (DbManager.getInstance().commitTransaction() && sedintaPortal.getId() == termen.getSession().getId()) {
                                    changed = true;
                                }
                            } else {
                                DbManager.getInstance().rollbackTransaction();
                            }
                        }
                    } else {
                        DbManager.getInstance().beginTransaction();
                        sedintaPortal.setDosarId(existentaInBd.getDosarId());
                        if (serviciuSedinte.save(sedintaPortal)) {
                            DbManager.getInstance().commitTransaction();
                        } else {
                            DbManager.getInstance().rollbackTransaction();
                        }
                    }
                }
            }
        }
        // Reached after every path through the comparison, including an empty search result.
        termen.scheduleReminder();
    }

    public final boolean isChanged() {
        return changed;
    }
}
