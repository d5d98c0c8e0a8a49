/*
 * Runs one pass of NotificationThread.checkAll for the whole class over six tracked cases. Each
 * case is built from a portal search result with a chosen court, hearing and appeal. Each test
 * then inspects the outcome: alerts in the shared list model, hearings and appeals added to the
 * database, and last-check records. The three last-check settings are reset to 0 before the pass.
 * Two tests run things of their own: AppealSyncThread over an entry it cannot read, and a full
 * NotificationThread.run on a separate thread with its own model.
 */
package com.norbetro.dosarejuridice.threads;

import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.TestDb;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.service.ServiceLocator;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One pass of the background tracking, called from just behind the licence check (which stays
 * false), on cases stored here and answered by the portal stand-in (stubs/data/cases.txt).
 */
public class TrackingTest {

    private static ServiceLocator data;
    /**
     * Receives the alerts of the class-wide pass; tests read it with toArray.
     */
    private static final DefaultListModel model = new DefaultListModel();
    private static Dosar coming, unscheduled, unresolved, noAppeals, adjourned, moved;
    private static CaseAction action;

    @BeforeClass
    public static void onePass() throws Exception {
        TestDb.deploy();
        data = AppContext.getInstance().getDataCache();
        // no cases but its own, whatever other test classes stored before
        assertTrue(data.getCaseService().deleteAll());
        // coming has a hearing tomorrow and an action dated now. unresolved has a past hearing
        // with no solution. noAppeals has a solved hearing and no appeal. moved is stored at court
        // 33 with an appeal, and the tests expect it found at court 117.
        coming = store("1234/3/2025", 3, day(1), "10:30", null, null);
        action = new CaseAction(data.getActionTypeService().getById(1), coming, new Timestamp(System.currentTimeMillis()), "10:00", 0, "Depunere \u00eentâmpinare", false);
        assertTrue(data.getActionService().save(action));
        unscheduled = store("2500/3/2026", 3, null, null, null, null);
        unresolved = store("77/33/2025", 33, Date.valueOf("2025-05-14"), "10:00", null, null);
        noAppeals = store("4321/2/2024", 2, day(-30), "11:00", "Admite", null);
        adjourned = store("2600/3/2026", 3, day(-10), "11:30", "Amân\u0103 cauza", null);
        moved = store("890/117/2025", 33, day(-20), "09:00", "Admite", "Apel");
        com.norbetro.dosarejuridice.settings.AppSettings s = new com.norbetro.dosarejuridice.settings.AppSettings();
        // The three last-check settings are reset to 0 before the pass.
        for (String k : new String[] {"ultimaVerificareSedinte", "ultimaVerificareActiuni", "ultimaVerificareTermene"}) {
            s.saveProperty(k, 0L);
        }
        // checkAll runs the pass directly on this thread.
        new NotificationThread(model, new JList()).checkAll();
        // the alerts reach the list's model on the event thread
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static Date day(int offset) {
        // The long literal keeps the product in long. For example, -30 × 86,400,000 =
        // -2,592,000,000 ms, which is outside the int range.
        return new Date(System.currentTimeMillis() + offset * 86400000L);
    }

    /** The portal's case as the user keeps it: at court {@code court}, with at most one hearing and one appeal. */
    private static Dosar store(String nr, int court, Date date, String hour, String solution, String appeal) {
        // The new Dosar keeps the portal's first court from getInstitutieId but takes court as its
        // current court.
        Dosar p = (Dosar) CaseSearchClient.searchCases(null, nr, null, null, null).get(0);
        Dosar d = new Dosar(p.getNumarDosar(), data.getInstitutionService().getById(p.getInstitutieId()), data.getInstitutionService().getById(court),
                p.getAnDosar(), p.getDataInregistrare(), p.getDepartament(), p.getCategorieCaz(), p.getObiect(), p.getStadiuProcesual());
        d.setRestNrDosar(p.getRestNrDosar());
        d.setUrmareste(true);
        if (date != null) {
            // A null date stores no hearing; the same solution text fills both solution arguments.
            d.adaugaSedinta(new Sedinta(0, "C1", date, hour, solution, solution, null));
        }
        if (appeal != null) {
            // Any appeal is dated five days back.
            d.adaugaCaleDeAtac(new Caleatac(0, day(-5), "POP ANA", appeal));
        }
        assertTrue(data.getCaseService().saveWithChildren(d));
        return d;
    }

    /** The alert of that kind in the main window's list whose hearing belongs to the case, or null. */
    private static SessionAlert alert(int kind, int dosarId) {
        // Returns the first match; alerts without a session are skipped before getDosarId is read.
        for (Object o : model.toArray()) {
            SessionAlert a = (SessionAlert) o;
            if (a.getType() == kind && a.getSession() != null && a.getSession().getDosarId() == dosarId) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void reminderOfAComingHearing() {
        assertNotNull(alert(1, coming.getId()));
    }

    @Test
    public void reminderOfADueAction() {
        boolean found = false;
        for (Object o : model.toArray()) {
            SessionAlert a = (SessionAlert) o;
            // |= keeps found true once any kind-4 alert points at the stored action.
            found |= a.getType() == 4 && a.getEvent().getId() == action.getId();
        }
        assertTrue(found);
    }

    @Test
    public void nextHearingFoundForACaseWithNone() {
        SessionAlert a = alert(3, unscheduled.getId());
        assertNotNull(a);
        assertTrue(a.getSession().getDataSedinta().getTime() > System.currentTimeMillis());
        // Only the hearing found by the pass is stored for a case that had none.
        assertEquals(1, data.getHearingService().getByParent(unscheduled.getId()).size());
    }

    @Test
    public void solutionFoundForAPastHearing() {
        SessionAlert a = alert(2, unresolved.getId());
        assertNotNull(a);
        for (Object o : data.getHearingService().getByParent(unresolved.getId())) {
            // After the pass, none of the case's hearings may still have the Nespecificata
            // solution type.
            assertFalse("Nespecificata".equals(((Sedinta) o).getTipSolutie()));
        }
    }

    @Test
    public void appealsBroughtIn() {
        List appeals = data.getCaleAtacService().getByParent(noAppeals.getId());
        assertEquals(1, appeals.size());
        assertEquals("Recurs", ((Caleatac) appeals.get(0)).getTipCaleAtac());
        // A last-check record of kind 3 must exist for the case.
        assertNotNull(data.getLastDosarCheckService().getLatest(noAppeals.getId(), 3));
    }

    /** An entry with a non-numeric id ends neither the pass nor, through isFinished, the next passes. */
    @Test
    public void appealsPassEndsPastAnEntryItCannotRead() {
        // The entry's first element "x" is not numeric. run is called on this thread, and
        // isFinished must still turn true.
        AppealSyncThread t = new AppealSyncThread(Collections.singletonList(new String[] {"x", "4321/2/2024", "CurteadeApelBUCURESTI"}));
        t.run();
        assertTrue(t.isFinished());
    }

    @Test
    public void hearingListBroughtIn() {
        List hearings = data.getHearingService().getByParent(adjourned.getId());
        // The stored hearing plus the one brought in, with the first returned expected in the
        // future.
        assertEquals(2, hearings.size());
        assertTrue(((Sedinta) hearings.get(0)).getDataSedinta().getTime() > System.currentTimeMillis());
        assertNotNull(data.getLastDosarCheckService().getLatest(adjourned.getId(), 2));
    }

    @Test
    public void caseThatMovedCourtIsStoredAtItsNewCourt() {
        Dosar now = null;
        for (Object o : model.toArray()) {
            SessionAlert a = (SessionAlert) o;
            // Only kind-3 alerts are examined; a case with the same description but another id is
            // the newly stored copy.
            Dosar d = a.getType() == 3 ? data.getCaseService().getById(a.getSession().getDosarId()) : null;
            if (d != null && "890/117/2025".equals(d.getDescriereDosar()) && d.getId() != moved.getId()) {
                now = d;
            }
        }
        assertNotNull(now);
        assertEquals(117, now.getInstitutieCurentaId());
        // The old copy is no longer tracked and its last check is not sent.
        assertFalse(data.getCaseService().getById(moved.getId()).isUrmareste());
        assertFalse(data.getLastCheckService().getLatestByDosar(moved.getId()).isSent());
        // the search bounds are 24-hour times
        assertEquals("2026-01-02T15:04:05", DosarSyncThread.dateFormat.format(Timestamp.valueOf("2026-01-02 15:04:05")));
    }

    @Test
    public void passWaitsItsMinuteAndAddsNothingWhileTheLicenceCheckFails() throws Exception {
        DefaultListModel own = new DefaultListModel();
        final NotificationThread nt = new NotificationThread(own, new JList());
        Thread t = new Thread(new Runnable() {
            public void run() {
                nt.run();
            }
        });
        t.start();
        // After one second the thread must still be waiting. Interrupting it ends the wait, join
        // without a timeout waits for the end, and the own model must have received nothing.
        t.join(1000);
        assertTrue(t.isAlive());
        t.interrupt();
        t.join();
        assertEquals(0, own.size());
    }
}
