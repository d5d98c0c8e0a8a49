/*
 * Exercises the data layer against a test database that TestDb deploys once, before any test runs.
 * All tests share one ServiceLocator taken from AppContext and one database connection. Each test
 * therefore builds its cases through newCase with its own case number (1001 to 1009, and 2025), so
 * rows written by one test do not match the ids and descriptors another test checks. The tests
 * cover case save, read and delete with hearings, parties and appeals; lookups by portal names;
 * transaction commit and rollback; the time-window queries behind tracking; the worker runner; and
 * the two settings classes.
 */
package com.norbetro.dosarejuridice;

import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.dao.DosarDao;
import com.norbetro.dosarejuridice.dao.InstitutieDao;
import com.norbetro.dosarejuridice.domain.CaseNotice;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Deadline;
import com.norbetro.dosarejuridice.domain.AppealCheckEntry;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.service.ServiceLocator;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The test methods do not depend on running in a given order, but they do leave their rows in the
 * shared database.
 */
public class DataLayerTest {

    /**
     * Set once in setUp and used by newCase and by every test.
     */
    private static ServiceLocator services;

    @BeforeClass
    public static void setUp() throws Exception {
        // The database must be deployed before the services are fetched, since every service call
        // below reads and writes it.
        TestDb.deploy();
        services = AppContext.getInstance().getDataCache();
    }

    /** A case as the portal search builds it: its court, category and stage looked up by portal names. */
    static Dosar newCase(int numar, String rest, int zileSedinta, String solutie) {
        // Court id 3 is used as both the first and the current court; lookupsByPortalNames checks
        // that its court id is 3.
        Court court = services.getInstitutionService().getById(3);
        // Year 2025 and court id 3 make up the descriptor: number 1001 with rest "/a1" is read
        // back as "1001/3/2025/a1".
        Dosar d = new Dosar(numar, court, court, 2025, new Date(System.currentTimeMillis()), "Sectia a III-a civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        d.setRestNrDosar(rest);
        // Two parties at positions 0 and 1; the read-back test expects exactly two.
        d.adaugaParte(0, new Parte("POPESCU ION", "Reclamant", false));
        d.adaugaParte(1, new Parte("SC ALFA SRL", "Parat", false));
        // The hearing falls zileSedinta days from now at 86400000 ms a day; negative values put it
        // in the past. The long literal matters: from 25 days on, 25 × 86400000 is larger than
        // Integer.MAX_VALUE, so int arithmetic would overflow.
        d.adaugaSedinta(new Sedinta(0, "C1", new Date(System.currentTimeMillis() + zileSedinta * 86400000L), "9:30", solutie, null, null));
        // One appeal dated now; the appeal and tracking tests delete it when a case must have
        // none.
        d.adaugaCaleDeAtac(new Caleatac(0, new Date(System.currentTimeMillis()), "POPESCU ION", "Apel"));
        return d;
    }

    @Test
    public void caseSavedWithItsChildrenIsReadBack() {
        Dosar d = newCase(1001, "/a1", 3, null);
        // saveWithChildren writes the case together with its parties, hearing and appeal, and
        // gives the case the id used below.
        assertTrue(services.getCaseService().saveWithChildren(d));
        Dosar back = services.getCaseService().getById(d.getId());
        assertEquals("1001/3/2025/a1", back.getDescriereDosar());
        // The portal name of court 3, read back with the case.
        assertEquals("TribunalulBUCURESTI", back.getInstitutieCurentaSoap());
        // Dates are compared as strings, so a change in time-of-day storage does not make this
        // fail.
        assertEquals(d.getDataInregistrare().toString(), back.getDataInregistrare().toString());
        assertEquals(2, back.getListaParti().size());
        List hearings = services.getHearingService().getByParent(d.getId());
        assertEquals(1, hearings.size());
        // The hour stored as "9:30" comes back padded to two digits.
        assertEquals("09:30", ((Sedinta) hearings.get(0)).getOraSedinta());
        assertEquals(1, services.getCaleAtacService().getByParent(d.getId()).size());
        // the same appeal saved again stays one row
        services.getCaleAtacService().save(new Caleatac(d.getId(), new Date(System.currentTimeMillis()), "POPESCU ION", "Apel"));
        // Still one row, so saving an appeal equal to a stored one does not add a second row.
        assertEquals(1, services.getCaleAtacService().getByParent(d.getId()).size());
    }

    @Test
    public void lookupsByPortalNames() {
        assertEquals(3, services.getInstitutionService().getById(3).getCourtId());
        assertEquals(2, services.getInstitutionService().getById(2).getCourtId());
        // Court 117 is looked up by id and matched on its portal name.
        assertEquals("TribunalulCLUJ", services.getInstitutionService().getById(117).getSoap());
        assertNotNull(services.getCategoryService().getByName("Litigii_de_munca"));
        assertNotNull(services.getStageService().getByName("Recurs"));
        // An unknown stage name gives null, not an exception.
        assertNull(services.getStageService().getByName("nu exista"));
        assertEquals(1, services.getInstitutionService().getById(1).getCourtId());
    }

    @Test
    public void hearingWithoutHourIsKept() {
        // A null hour is accepted by the constructor.
        Sedinta s = new Sedinta(0, "C2", new Date(System.currentTimeMillis()), null, null, null, null);
        // A hearing without an hour reports "Nespecificata" instead of null.
        assertEquals("Nespecificata", s.getOraSedinta());
    }

    @Test
    public void upcomingHearingsAndUnreadNotifications() {
        Dosar d = newCase(1002, "", 2, null);
        assertTrue(services.getCaseService().saveWithChildren(d));
        Sedinta s = (Sedinta) services.getHearingService().getByParent(d.getId()).get(0);
        boolean found = false;
        // The hearing is two days ahead, so it must be in the window of the next five days.
        for (Object o : services.getHearingService().getUpcomingByDays(5)) {
            // The hearing is matched by id, since a different object is read back from the
            // service.
            found |= ((Sedinta) o).getId() == s.getId();
        }
        assertTrue("hearing in 2 days is among the next 5 days", found);
        // The last argument is false, and getAll lists this alert until markRead(true) is saved.
        SessionAlert alert = new SessionAlert(1, s, null, new Timestamp(System.currentTimeMillis()), false);
        assertTrue(services.getNotificationService().save(alert));
        // Exactly one: saving added a single row for this id.
        assertEquals(1, countAlerts(services.getNotificationService().getAll(), alert.getId()));
        alert.markRead(true);
        services.getNotificationService().save(alert);
        // Saving the same alert again after markRead(true) takes it out of what getAll returns, so
        // the second save updates it rather than adding a new row.
        assertEquals(0, countAlerts(services.getNotificationService().getAll(), alert.getId()));
    }

    /**
     * Counts matching ids so that both a missing row and a duplicate show as a wrong number.
     */
    private static int countAlerts(List alerts, int id) {
        int n = 0;
        for (Object o : alerts) {
            n += ((SessionAlert) o).getId() == id ? 1 : 0;
        }
        return n;
    }

    @Test
    public void deletedCaseLeavesTheListAndTheDatabase() throws Exception {
        Dosar d = newCase(1003, "", 4, null);
        services.getCaseService().saveWithChildren(d);
        // Counted after this case is saved, so the total must drop by exactly one after removal.
        int before = services.getCaseService().getAll().size();
        assertTrue(services.getCaseService().getById(d.getId()) != null);
        assertTrue(services.getCaseService().remove(d));
        assertNull(services.getCaseService().getById(d.getId()));
        // Checked directly in SQL: removing a case must also remove its hearings.
        ResultSet rs = DbManager.getInstance().executeQuery("SELECT count(*) FROM sedinta WHERE dosar=" + d.getId());
        assertEquals(0, rs.getInt(1));
        assertEquals(before - 1, services.getCaseService().getAll().size());
        // saved again under its old id, no case row is written: a failure, and no transaction left open
        assertFalse(services.getCaseService().saveWithChildren(d));
        // Auto-commit back on means saveWithChildren closed its transaction after the failure.
        assertTrue(DbManager.getInstance().getConnection().getAutoCommit());
    }

    @Test
    public void failedCommitIsReportedAndRolledBack() throws Exception {
        DbManager db = DbManager.getInstance();
        db.executeUpdate("PRAGMA foreign_keys = ON;");
        db.beginTransaction();
        // a party of no stored case, checked only at commit
        db.executeUpdate("PRAGMA defer_foreign_keys = ON;");
        // Case id -7 never exists, so this row breaks the foreign key, but deferral lets the
        // insert itself succeed.
        db.executeUpdate("INSERT INTO parte(dosar,nume,calitate) VALUES(-7,'ION','Parat')");
        // The check fires at commit: commitTransaction reports false instead of throwing.
        assertFalse(db.commitTransaction());
        // Even after a failed commit, the connection is back in auto-commit mode.
        assertTrue(db.getConnection().getAutoCommit());
        // The rollback removed the row inserted in the failed transaction.
        assertEquals(0, StartTest.number("SELECT count(*) FROM parte WHERE dosar=-7"));
    }

    @Test
    public void courtLookedUpByItsCodeIsSavedInItsOwnRow() throws Exception {
        InstitutieDao dao = new InstitutieDao();
        // The court is read by its code and saved back unchanged.
        assertTrue(dao.save(dao.findByInstitutieId(3)));
        ResultSet rs = DbManager.getInstance().executeQuery("SELECT count(*) FROM institutie WHERE institutieId=3");
        // Still one row for code 3, so saving a court that is already stored does not add a copy.
        assertEquals(1, rs.getInt(1));
    }

    @Test
    public void caseWhoseNumberHoldsItsYearIsDeletedByItsNumber() {
        // Number 2025 equals the year, so the descriptor "2025/3/2025" holds the same digits
        // twice.
        Dosar d = newCase(2025, "", 4, null);
        assertTrue(services.getCaseService().saveWithChildren(d));
        // Deletion by descriptor and court id must still find that case.
        assertTrue(DosarDao.deleteByDescriptor("2025/3/2025", 3));
        assertNull(services.getCaseService().getById(d.getId()));
    }

    @Test
    public void checkTimesAreReadBackWithTheirHour() {
        Dosar d = newCase(1004, "", 4, null);
        assertTrue(services.getCaseService().saveWithChildren(d));
        // A fixed timestamp with hours, minutes and seconds, so that a value stored as a date
        // alone would fail the comparisons below.
        Timestamp t = Timestamp.valueOf("2026-01-02 15:04:05");
        // The third value, 2, is the same one used in getLatest below to read this entry back.
        services.getLastDosarCheckService().save(new Deadline(t, d.getId(), 2));
        services.getLastCheckService().save(new CaseNotice(t, d, true));
        // Equal timestamps show that the time of day survives storage in both tables.
        assertEquals(t, services.getLastDosarCheckService().getLatest(d.getId(), 2).getDate());
        assertEquals(t, services.getLastCheckService().getLatestByDosar(d.getId()).getDate());
    }

    /** Whether the tracking query's rows (AppealCheckEntry or String[] {id, ...}) hold the case. */
    private static boolean listed(List rows, int id) {
        boolean found = false;
        for (Object o : rows) {
            // String rows carry the case id as text in their first cell, hence the parse.
            found |= (o instanceof AppealCheckEntry ? ((AppealCheckEntry) o).getDosarId() : Integer.parseInt(((String[]) o)[0])) == id;
        }
        return found;
    }

    @Test
    public void trackingWaitsFromEachCasesLatestCheck() {
        // All three hearings were two days ago. Two cases were judged ("Admite"); the middle one
        // was adjourned.
        Dosar appealed = newCase(1005, "", -2, "Admite");
        Dosar adjourned = newCase(1006, "", -2, "Amân\u0103 cauza");
        Dosar judged = newCase(1007, "", -2, "Admite");
        for (Dosar d : new Dosar[] {appealed, adjourned, judged}) {
            assertTrue(services.getCaseService().saveWithChildren(d));
        }
        // Without an appeal row, the judged case is one the unchecked-cases query must pick up.
        DbManager.getInstance().executeUpdate("DELETE FROM caleAtac WHERE dosar=" + judged.getId());
        // First pass: checks 30 hours ago, more than 24, so each case is listed. Second pass:
        // newer checks 1 hour ago, so none is listed. The queries therefore use each case's latest
        // check.
        for (int hours : new int[] {30, 1}) {
            // Hours times 3600000 ms, kept in long arithmetic.
            Timestamp t = new Timestamp(System.currentTimeMillis() - hours * 3600000L);
            services.getLastCheckService().save(new CaseNotice(t, appealed, true));
            services.getLastDosarCheckService().save(new Deadline(t, adjourned.getId(), 2));
            services.getLastDosarCheckService().save(new Deadline(t, judged.getId(), 3));
            // Expected true only on the 30-hour pass.
            assertEquals(hours > 24, listed(services.getLastCheckService().getAppealDosare(), appealed.getId()));
            assertEquals(hours > 24, listed(services.getLastDosarCheckService().getPronouncedDosare(), adjourned.getId()));
            assertEquals(hours > 24, listed(services.getLastDosarCheckService().getUncheckedDosare(), judged.getId()));
        }
    }

    @Test
    public void appealSearchTakesJudgedCasesOfTheLast130DaysWhateverOtherChecksTheyHad() {
        // The judged hearing was 2 days ago, inside 130 days; the old one was 200 days ago,
        // outside.
        Dosar judged = newCase(1008, "", -2, "Admite");
        Dosar old = newCase(1009, "", -200, "Admite");
        for (Dosar d : new Dosar[] {judged, old}) {
            assertTrue(services.getCaseService().saveWithChildren(d));
            // Both cases are left without appeals, so only the hearing's age and the checks decide
            // whether they are listed.
            DbManager.getInstance().executeUpdate("DELETE FROM caleAtac WHERE dosar=" + d.getId());
        }
        Timestamp t = new Timestamp(System.currentTimeMillis() - 30 * 3600000L);
        // The two cases get checks with different third values (2 and 3) at the same time, 30
        // hours ago.
        services.getLastDosarCheckService().save(new Deadline(t, judged.getId(), 2));
        services.getLastDosarCheckService().save(new Deadline(t, old.getId(), 3));
        // The recent judged case is listed even though its only check used value 2.
        assertTrue(listed(services.getLastDosarCheckService().getUncheckedDosare(), judged.getId()));
        // The case whose hearing was 200 days ago is not listed, whatever check it has.
        assertFalse(listed(services.getLastDosarCheckService().getUncheckedDosare(), old.getId()));
    }

    @Test
    public void workerEndingWithOwnerRunFinishes() {
        // A one-element array lets the anonymous worker change a count that is captured as a final
        // local.
        final int[] passes = new int[1];
        Worker w = new Worker() {
            @Override
            public void run() {
                passes[0]++;
                // The worker calls its owner's run from inside its own run.
                getOwner().run();
            }
        };
        TaskRunner runner = new TaskRunner(w);
        runner.start();
        // join returns only once the runner's thread ends, so the test finishes only if this
        // nested call does not loop.
        runner.join();
        // Exactly one pass shows that the nested owner run did not start the worker again.
        assertEquals(1, passes[0]);
    }

    @Test
    public void settingsWrittenUnderOneNameAreReadBack() {
        // Two separate instances: the second reads back from the file what the first one wrote.
        new com.norbetro.dosarejuridice.settings.AppSettings().saveProperty("user", "avocat1");
        assertEquals("avocat1", new com.norbetro.dosarejuridice.settings.AppSettings().getString("user", null));
        // A class with the same simple name in the utils package, hence the full names.
        com.norbetro.dosarejuridice.utils.AppSettings facade = com.norbetro.dosarejuridice.utils.AppSettings.getInstance();
        facade.setReminderDays(7);
        // The reminder days set through the facade are read back through it.
        assertEquals(7, facade.getReminderDays());
    }
}
