/*
 * Drives the search dialog as a user would. Each test fills the county, court, dates and text on
 * the event thread, clicks the button and waits for the search to finish. Each test deploys the
 * database again and builds a fresh dialog and controller. The search helper closes any message
 * box the search raises and returns its text, and it stops waiting once no box is showing and the
 * search button is enabled again. The expected cases are those the search data returns for each
 * query. The last test calls CaseSearchClient directly from two threads at once.
 */
package com.norbetro.dosarejuridice.controllers;

import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.TestDb;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.County;
import com.norbetro.dosarejuridice.gui.SearchDialog;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.utils.AppSettings;

import java.awt.Window;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The search dialog driven as a user does (county, court, dates, text, the button) against the
 * portal and High Court stand-ins (stubs/data/cases.txt).
 */
public class SearchControllerTest {

    /**
     * Both are rebuilt before every test on the event thread and the dialog is disposed after it.
     */
    private SearchDialog dialog;
    private SearchController controller;

    @Before
    public void setUp() throws Exception {
        // Deployed per test rather than once per class, so each test starts from the same
        // database.
        TestDb.deploy();
        // The dialog, the controller and initView are all created on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            dialog = new SearchDialog(null, false);
            controller = new SearchController(dialog, AppContext.getInstance());
            controller.initView();
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    /** Picks the combo item whose name is given (counties by key, courts by name). */
    private static void pick(JComboBox combo, String name) {
        // Both counties and courts are matched by getName. Any item that is not a County is cast
        // to Court.
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object o = combo.getItemAt(i);
            if (name.equals(o instanceof County ? ((County) o).getName() : ((Court) o).getName())) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        // A missing name fails the test instead of leaving the combo's previous choice in place.
        fail(name + " not in the combo");
    }

    /** Fills the form, clicks the search button and waits; returns the message shown, if any. */
    private String search(String county, String court, String from, String to, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A null county or court leaves that combo as it is, so a later search keeps the
            // earlier choice.
            if (county != null) pick(dialog.getCountyCombo(), county);
            if (court != null) pick(dialog.getInstitutionCombo(), court);
            // A null date clears the chooser, and the text is always replaced, even with an empty
            // string.
            dialog.getStartDateChooser().setDate(from == null ? null : Date.valueOf(from));
            dialog.getEndDateChooser().setDate(to == null ? null : Date.valueOf(to));
            dialog.getPartyField().setText(text);
        });
        // The click is queued rather than run inline so a message box it opens does not block the
        // test thread. The empty invokeAndWait lets it start.
        SwingUtilities.invokeLater(() -> dialog.getSearchButton().doClick());
        SwingUtilities.invokeAndWait(() -> { });
        String message = null;
        // Polls every 100 ms for up to 30 seconds. Each pass closes every message box that is
        // showing and keeps the last message seen.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            JOptionPane pane = null;
            for (Window w : Window.getWindows()) {
                // The option pane is taken as the first component of the dialog's content pane,
                // which is where JOptionPane's own dialog places it.
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    message = String.valueOf(pane.getMessage());
                    SwingUtilities.invokeAndWait(() -> w.dispose());
                }
            }
            // The search counts as finished only after a pass finds no box and the search button
            // is enabled again. The message is null if no box appeared.
            if (pane == null && dialog.getSearchButton().isEnabled()) {
                return message;
            }
        }
        // Reached only on timeout. The return after it satisfies the compiler.
        fail("the search did not end");
        return null;
    }

    private List<Dosar> found() {
        // Copies the results model into a list for the assertions.
        ListModel m = dialog.getResultsList().getModel();
        List<Dosar> l = new ArrayList<Dosar>();
        for (int i = 0; i < m.getSize(); i++) {
            l.add((Dosar) m.getElementAt(i));
        }
        return l;
    }

    @Test
    public void byPartyName() throws Exception {
        // null means no message box appeared.
        assertNull(search(null, null, null, null, "popescu ion"));
        List<Dosar> l = found();
        assertEquals(2, l.size());
        assertEquals("1234/3/2025", l.get(0).getDescriereDosar());
        assertEquals("Tribunalul Bucure\u015fti", l.get(0).getInstitutieCurentaDenumire());
        // The second case's number carries an extra "/a1" part after the year.
        assertEquals("567/299/2024/a1", l.get(1).getDescriereDosar());
        // the party searched for comes first
        assertEquals("POPESCU ION", l.get(1).getParte(0).getNumeParte());
        // The party searched for is moved to index 0, ahead of the other party.
        assertEquals("POPESCU ELENA", l.get(1).getParte(1).getNumeParte());
        // Two results give the status "Am găsit 2 dosare".
        assertEquals("Am g\u0103sit 2 dosare", dialog.getStatusLabel().getText());
    }

    @Test
    public void byCaseNumber() throws Exception {
        // Surrounding spaces are trimmed and the text is searched as a case number.
        assertNull(search(null, null, null, null, " 4321/2/2024 "));
        List<Dosar> l = found();
        assertEquals(1, l.size());
        assertEquals("Curtea de Apel Bucure\u015fti", l.get(0).getInstitutieCurentaDenumire());
        assertEquals(2, l.get(0).getNumarParti());
        assertEquals(1, l.get(0).getListaCaiDeAtac().size());
        // One result found by number gives "1 dosar" in the status.
        assertEquals("Am g\u0103sit 1 dosar", dialog.getStatusLabel().getText());
    }

    /** The saved default county (settings index, placeholder first) is chosen and its courts listed. */
    @Test
    public void withinCourtAndDates() throws Exception {
        try {
            // Per the method's comment, index 14 counts the placeholder first, and the test
            // expects it to select Cluj.
            AppSettings.getInstance().setDefaultCounty(14);
            // initView runs again so the dialog picks up the new default county.
            SwingUtilities.invokeAndWait(() -> controller.initView());
            assertEquals("Cluj", ((County) dialog.getCountyCombo().getSelectedItem()).getName());
            // No court is chosen yet, only the county's courts are listed.
            assertNull(dialog.getInstitutionCombo().getSelectedItem());
            // The county stays Cluj. With a court and March dates set, the empty text still runs a
            // search and finds one case.
            assertNull(search(null, "Tribunalul Cluj", "2025-03-01", "2025-03-31", ""));
            List<Dosar> l = found();
            assertEquals(1, l.size());
            assertEquals("890/117/2025", l.get(0).getDescriereDosar());
            assertEquals("Tribunalul Cluj", l.get(0).getInstitutieCurentaDenumire());
            assertEquals(3, l.get(0).getNumarParti());
            // the same court outside those dates
            search(null, null, "2025-04-11", "2025-04-30", "");
            assertTrue(found().isEmpty());
        } finally {
            // The default county is reset in finally so other tests start from 0.
            AppSettings.getInstance().setDefaultCounty(0);
        }
    }

    @Test
    public void highCourtByNumber() throws Exception {
        // The High Court is picked under the county "Bucureşti" and searched by number.
        assertNull(search("Bucure\u015fti", "Inalta Curte de Casatie si Justitie a Romaniei", null, null, "100/1/2025"));
        List<Dosar> l = found();
        assertEquals(1, l.size());
        assertEquals("100/1/2025", l.get(0).getDescriereDosar());
        assertEquals(2, l.get(0).getNumarParti());
        assertEquals(2, l.get(0).getListaSedinte().size());
        // One High Court result is worded "un dosar", unlike the "1 dosar" of the number search
        // above.
        assertEquals("Am g\u0103sit un dosar", dialog.getStatusLabel().getText());
    }

    @Test
    public void nothingToSearchFor() throws Exception {
        // Blank text with only a start date is refused with a message, and the button is enabled
        // again.
        assertEquals("Completa\u0163i nume parte sau num\u0103r dosar", search(null, null, "2025-01-01", null, " "));
        assertTrue(dialog.getSearchButton().isEnabled());
        // the High Court is searched by number only
        assertNotNull(search("Bucure\u015fti", "Inalta Curte de Casatie si Justitie a Romaniei", null, null, ""));
        assertTrue(found().isEmpty());
    }

    /** A match shown before is cleared when the next search finds nothing. */
    @Test
    public void noMatch() throws Exception {
        search(null, null, null, null, "4321/2/2024");
        assertEquals(1, found().size());
        // A search with no match clears the earlier result and sets the status text without the
        // final dot.
        assertTrue(search(null, null, null, null, "NIMENI CUNOSCUT").startsWith("Nu am g\u0103sit date."));
        assertTrue(found().isEmpty());
        assertEquals("Nu am g\u0103sit date", dialog.getStatusLabel().getText());
    }

    /** Two searches at a time, as the background tracking runs beside the user's: each gets all its cases. */
    @Test
    public void searchesAtTheSameTime() throws Exception {
        // Ten rounds, each pairing a number search on a new thread with a party search on the test
        // thread.
        for (int i = 0; i < 10; i++) {
            // The second argument is the case number and the first is the party text, as in the
            // call below.
            FutureTask<Integer> one = new FutureTask<Integer>(() -> CaseSearchClient.searchCases(null, "4321/2/2024", null, null, null).size());
            new Thread(one).start();
            // Each result size must match that search alone, 2 and 1, so results from one search
            // never mix into the other.
            assertEquals(2, CaseSearchClient.searchCases("popescu ion", null, null, null, null).size());
            // get waits for the other thread's search to finish.
            assertEquals(1, (int) one.get());
        }
    }
}
