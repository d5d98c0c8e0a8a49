/*
 * Drives the running main window end to end, sharing one set-up across the tests. The set-up seeds
 * the database with two cases, a duplicated hearing, an action and three alerts, then starts Main
 * in this JVM and waits for its frame. Tests run in name order and depend on each other: c leaves
 * no alerts, i deletes every case, and j stores a new case afterwards. The UI is driven by posting
 * clicks or events to the event thread, then polling with waitFor until a dialog, window or model
 * state appears; message boxes are answered by setting their pane's value.
 */
package com.norbetro.dosarejuridice;

import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.ActionType;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.gui.MainFrame;
import com.norbetro.dosarejuridice.service.ServiceLocator;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.JHelp;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.view.JRViewer;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main window as Main starts it (issue 4), under Xvfb. The last test deletes every case. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    /**
     * Static, because one start() builds the data and the frame that every test then reads.
     */
    private static ServiceLocator services;
    private static MainFrame frame;
    /**
     * Case with two parties and a future hearing; its hearing is duplicated and its action and
     * hearing get the alerts.
     */
    private static Dosar stored;
    /**
     * Case whose latest hearing carries a solution, used to check that the follow-up flag ends up
     * 0.
     */
    private static Dosar ruled;
    /**
     * The later copy of stored's duplicated hearing, the row the start-up cleanup is expected to
     * keep.
     */
    private static Sedinta hearing;
    private static CaseAction action;

    @BeforeClass
    public static void start() throws Exception {
        // Deploys the seed database before any service below opens it.
        TestDb.deploy();
        services = AppContext.getInstance().getDataCache();
        // Court 3 makes case 4401 of 2025 print as "4401/3/2025", the text the report and dialog
        // checks look for.
        Court court = services.getInstitutionService().getById(3);
        stored = new Dosar(4401, court, court, 2025, new Date(System.currentTimeMillis()), "Sectia civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        stored.adaugaParte(0, new Parte("POPESCU ION", "Reclamant", true));
        stored.adaugaParte(1, new Parte("SC ALFA SRL", "Parat", false));
        // Five days ahead (5 * 86400000 ms), so the hearing lies in the future for the
        // upcoming-hearings table.
        stored.adaugaSedinta(new Sedinta(0, "C5", new Date(System.currentTimeMillis() + 5 * 86400000L), "10:30", null, null, null));
        assertTrue(services.getCaseService().saveWithChildren(stored));
        // unspecified at an earlier hearing, ruled at its latest one
        ruled = new Dosar(4402, court, court, 2025, new Date(System.currentTimeMillis()), "Sectia civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        // Two past hearings, 40 and 10 days back; only the later one has a solution, so it is the
        // latest hearing that decides follow-up.
        ruled.adaugaSedinta(new Sedinta(0, "C5", new Date(System.currentTimeMillis() - 40 * 86400000L), "10:30", null, null, null));
        ruled.adaugaSedinta(new Sedinta(0, "C5", new Date(System.currentTimeMillis() - 10 * 86400000L), "10:30", "Admite", "admite actiunea", null));
        assertTrue(services.getCaseService().saveWithChildren(ruled));
        // the same hearing twice: Main's cleanup keeps the later row, which the alerts name
        DbManager.getInstance().executeUpdate("INSERT INTO sedinta(dosar,dataSedinta,oraEstimata,complet) SELECT dosar,dataSedinta,oraEstimata,complet FROM sedinta WHERE dosar=" + stored.getId());
        hearing = services.getHearingService().getById(number("SELECT max(id) FROM sedinta"));
        // Uses the first action type the service returns and links the action to stored.
        action = new CaseAction((ActionType) services.getActionTypeService().getAll().get(0), stored, new Timestamp(System.currentTimeMillis()), "12:00", 2, "intampinare", false);
        assertTrue(services.getActionService().save(action));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // Two alerts point at the hearing and one at the action; the list is expected to show all
        // three after start-up.
        assertTrue(services.getNotificationService().save(new SessionAlert(1, hearing, null, now, false)));
        assertTrue(services.getNotificationService().save(new SessionAlert(4, null, action, now, false)));
        assertTrue(services.getNotificationService().save(new SessionAlert(3, hearing, null, now, false)));
        // Main runs in this JVM; waitFor then polls until a MainFrame is showing.
        Main.main(new String[0]);
        frame = (MainFrame) waitFor(() -> {
            for (Frame f : Frame.getFrames()) if (f instanceof MainFrame && f.isShowing()) return f;
            return null;
        });
    }

    @Test
    public void a_startDeploysCleansAndFillsTheMainWindow() throws Exception {
        // first run in an empty folder: the seed is copied, the cleanup SQL passes, then the window is built
        File dir = Files.createTempDirectory("start").toFile();
        // A headless child JVM in an empty folder gets as far as constructing MainFrame, which
        // throws HeadlessException, proving the deploy and cleanup ran first.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), "com.norbetro.dosarejuridice.Main").directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        assertTrue(out, out.contains("HeadlessException") && out.contains("MainFrame.<init>"));
        // The seed database must have been copied into the empty folder.
        assertTrue(new File(dir, "database/dateavocat.db").length() > 0);

        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        // One row left proves the duplicated hearing was merged at start-up.
        assertEquals(1, number("SELECT count(*) FROM sedinta WHERE dosar=" + stored.getId()));
        // follow-up is flagged by the latest hearing's solution
        assertEquals(1, number("SELECT urmareste FROM dosar WHERE id=" + stored.getId()));
        assertEquals(0, number("SELECT urmareste FROM dosar WHERE id=" + ruled.getId()));
        // The table must hold exactly the hearings the service calls upcoming, and at least one.
        assertEquals(services.getHearingService().getUpcoming().size(), frame.getUpcomingTable().getRowCount());
        assertTrue(frame.getUpcomingTable().getRowCount() > 0);
        assertEquals(3, frame.getNotificationsList().getModel().getSize());
        // the close button asks; No keeps the program running
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        answer(JOptionPane.NO_OPTION);
        assertTrue(frame.isShowing());
    }

    @Test
    public void b_eachBigButtonOpensItsWindow() throws Exception {
        // Pairs of button label and the simple class name of the dialog that button must open;
        // each dialog is disposed before the next click.
        String[][] buttons = { { "C\u0103utare dosar", "SearchDialog" }, { "Calendar", "CalendarDialog" },
                { "Dosarele mele", "CaseSearchDialog" }, { "List\u0103 pre\u0163uri", "PricesDialog" },
                { "Sugestii", "SuggestionDialog" }, { "Set\u0103ri aplica\u0163ie", "SettingsDialog" } };
        for (String[] b : buttons) {
            JButton button = find(frame, JButton.class, x -> b[0].equals(x.getText()));
            // invokeLater, since a modal dialog opened by the click would block invokeAndWait.
            SwingUtilities.invokeLater(button::doClick);
            close(waitFor(() -> dialog(d -> d.getClass().getSimpleName().equals(b[1]))));
        }
    }

    @Test
    public void c_notificationPopupActions() throws Exception {
        JList list = frame.getNotificationsList();
        // Index of the first alert that carries a hearing rather than an action.
        int h = indexOf(list, a -> a.getSession() != null);
        // a double click on a hearing alert opens its case report
        press(list, h, MouseEvent.BUTTON1, 2);
        assertTrue(reportText(waitFor(() -> viewer())).contains("4401/3/2025"));

        // Right click opens the popup; menuItem then picks the entry by its exact text.
        press(list, h, MouseEvent.BUTTON3, 1);
        menuItem("Detalii dosar");
        JDialog details = waitFor(() -> dialog(d -> d.getClass().getSimpleName().equals("CaseDetailsDialog")));
        assertTrue(details.getTitle().contains("4401/3/2025"));
        assertEquals(2, find(details, javax.swing.JTable.class, t -> true).getRowCount());
        close(details);

        press(list, h, MouseEvent.BUTTON3, 1);
        menuItem("Notificare citit\u0103");
        answer(JOptionPane.YES_OPTION);
        // Marking the alert read, confirmed with Yes, leaves two of the three alerts.
        waitFor(() -> list.getModel().getSize() == 2 ? true : null);

        // Resolving the action alert must also mark the action done in the database, leaving one
        // stored alert.
        press(list, indexOf(list, a -> a.getEvent() != null), MouseEvent.BUTTON3, 1);
        menuItem("Ac\u0163iune rezolvat\u0103");
        answer(JOptionPane.YES_OPTION);
        waitFor(() -> list.getModel().getSize() == 1 ? true : null);
        assertTrue(services.getActionService().getById(action.getId()).isDone());
        assertEquals(1, services.getNotificationService().getAll().size());

        // Removing notifications from the last row must empty both the list and the stored alerts.
        press(list, 0, MouseEvent.BUTTON3, 1);
        menuItem("Elimin\u0103 notific\u0103ri");
        answer(JOptionPane.YES_OPTION);
        waitFor(() -> list.getModel().getSize() == 0 ? true : null);
        assertTrue(services.getNotificationService().getAll().isEmpty());
    }

    @Test
    public void d_caseReportForAStoredAndAnUnsavedCase() throws Exception {
        // Row selection is set synchronously first, so the posted double press (click count 2)
        // acts on row 0, expected to be stored's case.
        SwingUtilities.invokeAndWait(() -> frame.getUpcomingTable().setRowSelectionInterval(0, 0));
        SwingUtilities.invokeLater(() -> frame.getUpcomingTable().dispatchEvent(new MouseEvent(frame.getUpcomingTable(),
                MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 2, false, MouseEvent.BUTTON1)));
        String text = reportText(waitFor(() -> viewer()));
        assertTrue(text, text.contains("POPESCU ION") && text.contains("Tribunalul Bucure\u015fti") && text.contains("C5"));

        Court court = services.getInstitutionService().getById(2);
        Dosar unsaved = new Dosar(77, court, court, 2024, new Date(0), "Sectia a VIII-a",
                services.getCategoryService().getByName("Civil"), "anulare act", services.getStageService().getByName("Recurs"));
        unsaved.adaugaParte(0, new Parte("SC BETA SRL", "Recurent", false));
        unsaved.adaugaSedinta(new Sedinta(0, "C12", Date.valueOf("2030-01-22"), "11:00", "Amana cauza", null, null));
        // showReport runs on a plain thread with a case never saved, so the report is built from
        // the object alone.
        new Thread(() -> new AppUtils().showReport(frame, new HashMap<String, Object>(), unsaved, "DosarA.jrxml")).start();
        text = reportText(waitFor(() -> viewer()));
        // The 2030-01-22 hearing must print as 22.01.2030, and the case as number/court/year,
        // 77/2/2024.
        assertTrue(text, text.contains("77/2/2024") && text.contains("SC BETA SRL") && text.contains("22.01.2030") && text.contains("Recurs"));
    }

    @Test
    public void e_aboutShowsVersionAndLicence() throws Exception {
        // The second menu's third item is expected to open the About dialog.
        SwingUtilities.invokeLater(() -> frame.getJMenuBar().getMenu(1).getItem(2).doClick());
        JDialog about = waitFor(() -> dialog(d -> d.getClass().getSimpleName().equals("AboutDialog")));
        assertNotNull(find(about, javax.swing.JLabel.class, l -> ("Versiunea " + AppContext.getInstance().getVersion()).equals(l.getText())));
        // The press is dispatched to the parent of the licence label, not to the label.
        Component licence = find(about, javax.swing.JLabel.class, l -> "Acord de licen\u0163\u0103".equals(l.getText())).getParent();
        SwingUtilities.invokeLater(() -> licence.dispatchEvent(new MouseEvent(licence, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
        JDialog dialog = waitFor(() -> dialog(d -> d.getClass().getSimpleName().equals("LicenseDialog")));
        JEditorPane page = find(dialog, JEditorPane.class, x -> true);
        // The licence page may load after the dialog shows, so its text is polled for.
        waitFor(() -> page.getText().contains("Dosare Juridice") ? true : null);
        close(dialog);
        close(about);
    }

    @Test
    public void f_f1OpensTheHelpOnTheWindowsTopic() throws Exception {
        JRootPane root = frame.getRootPane();
        // Runs the F1 action bound on the root pane directly, as pressing the key would.
        SwingUtilities.invokeLater(() -> root.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))
                .actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, "")));
        JHelp help = waitFor(() -> {
            // The help window is found by any showing window that contains a JHelp component.
            for (Window w : Window.getWindows()) if (w.isShowing() && find(w, JHelp.class, x -> true) != null) return find(w, JHelp.class, x -> true);
            return null;
        });
        // F1 on the main window must open the topic with id "administrare", and the other topic
        // ids must exist in the help set.
        assertEquals("administrare", help.getModel().getCurrentID().id);
        for (String id : new String[] { "cautareDosar", "calendar", "preturi", "sugestii" })
            assertTrue(id, help.getModel().getHelpSet().getCombinedMap().isValidID(id, help.getModel().getHelpSet()));
        // Disposes the help's window so later window searches do not see it.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(help).dispose());
    }

    @Test
    public void g_minimizeGoesToTheTrayAndItsMenuBringsTheWindowBack() throws Exception {
        // Skipped where the platform has no system tray.
        Assume.assumeTrue(SystemTray.isSupported());
        // Iconifies while keeping the maximized bits, then waits up to 3 s (30 x 100 ms) for the
        // frame to hide.
        SwingUtilities.invokeAndWait(() -> frame.setExtendedState(Frame.ICONIFIED | Frame.MAXIMIZED_BOTH));
        for (int i = 0; i < 30 && frame.isShowing(); i++) Thread.sleep(100);
        // no window manager to report the change (checked on the event thread, so a late report is not sent twice)
        SwingUtilities.invokeAndWait(() -> { if (frame.isShowing()) frame.dispatchEvent(new WindowEvent(frame,
                WindowEvent.WINDOW_STATE_CHANGED, Frame.MAXIMIZED_BOTH, Frame.ICONIFIED | Frame.MAXIMIZED_BOTH)); });
        assertFalse(frame.isShowing());
        // The tray icon's first menu item must bring the frame back, un-iconified, and remove the
        // tray icon.
        java.awt.MenuItem main = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu().getItem(0);
        SwingUtilities.invokeAndWait(() -> main.getActionListeners()[0].actionPerformed(new ActionEvent(main, 0, "")));
        assertTrue(frame.isShowing());
        assertEquals(0, frame.getExtendedState() & Frame.ICONIFIED);
        assertEquals(0, SystemTray.getSystemTray().getTrayIcons().length);
    }

    @Test
    public void h_everyIconTheCodeLoadsExists() throws Exception {
        // Matches every quoted resource path under the application's resources folder in the main
        // sources; each must resolve on the class path.
        Pattern icon = Pattern.compile("\"(/com/norbetro/dosarejuridice/resources/[^\"]+)\"");
        List<File> files = new ArrayList<>();
        // basedir falls back to ../.. when the build does not set it.
        Files.walk(new File(System.getProperty("basedir", "../.."), "src/main/java").toPath()).forEach(f -> files.add(f.toFile()));
        int n = 0;
        for (File f : files) {
            if (!f.getName().endsWith(".java")) continue;
            Matcher m = icon.matcher(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            for (; m.find(); n++) assertNotNull(m.group(1), StartTest.class.getResource(m.group(1)));
        }
        // More than 30 matches guards against the pattern silently matching nothing.
        assertTrue(n > 30);
    }

    @Test
    public void i_deleteAllCasesEmptiesTableAndList() throws Exception {
        // First menu's second item deletes all cases: Yes confirms, then OK closes the message
        // that follows.
        SwingUtilities.invokeLater(() -> frame.getJMenuBar().getMenu(0).getItem(1).doClick());
        answer(JOptionPane.YES_OPTION);
        answer(JOptionPane.OK_OPTION);
        waitFor(() -> frame.getUpcomingTable().getRowCount() == 0 ? true : null);
        // Both the case table and the alert list must be empty afterwards.
        assertEquals(0, number("SELECT count(*) FROM dosar"));
        assertEquals(0, frame.getNotificationsList().getModel().getSize());
    }

    @Test
    public void j_alertOfACaseWithNoPartiesIsDrawn() throws Exception {
        Court court = services.getInstitutionService().getById(3);
        // Number 4402 is free again because the previous test left the case table empty; this case
        // has a hearing but no parties.
        Dosar bare = new Dosar(4402, court, court, 2025, new Date(System.currentTimeMillis()), "Sectia civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        bare.adaugaSedinta(new Sedinta(0, "C5", Date.valueOf("2025-03-04"), "10:30", null, null, null));
        assertTrue(services.getCaseService().saveWithChildren(bare));
        // The alert is never saved; it is only passed straight to the list's renderer.
        SessionAlert alert = new SessionAlert(1, services.getHearingService().getById(number("SELECT max(id) FROM sedinta")), null,
                new Timestamp(System.currentTimeMillis()), false);
        JList list = frame.getNotificationsList();
        // waitFor is used here to run the renderer on the event thread; the label text must show
        // the case and "04.03.2025 10:30".
        String text = waitFor(() -> ((javax.swing.JLabel) list.getCellRenderer().getListCellRendererComponent(list, alert, 0, false, false)).getText());
        assertTrue(text, text.contains("4402/3/2025") && text.contains("04.03.2025 10:30"));
        // and its hearing's row in the hearings table, with an empty party name
        com.norbetro.dosarejuridice.table.SedintaTableModel rows = new com.norbetro.dosarejuridice.table.SedintaTableModel();
        rows.setRows(java.util.Collections.singletonList(alert.getSession()));
        // Column 4, the party column, must read as an empty string when the case has no parties.
        assertEquals("", rows.getValueAt(0, 4));
    }

    /* ----- helpers ----- */

    static int number(String sql) throws Exception {
        // First column of the first row; the query must return at least one row.
        ResultSet rs = DbManager.getInstance().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    /**
     * Polls up to 600 times with 50 ms pauses, about 30 s, running the callable on the event
     * thread; null means not yet.
     */
    static <T> T waitFor(Callable<T> c) throws Exception {
        for (int i = 0; i < 600; i++) {
            // A one-element array carries the result out of the lambda, and checked exceptions are
            // wrapped to cross invokeAndWait.
            T[] r = (T[]) new Object[1];
            SwingUtilities.invokeAndWait(() -> { try { r[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); } });
            if (r[0] != null) return r[0];
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first search returning the first match in component order, or null.
     */
    static <T extends Component> T find(Container c, Class<T> type, java.util.function.Predicate<T> p) {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x) && p.test(type.cast(x))) return type.cast(x);
            if (x instanceof Container) { T t = find((Container) x, type, p); if (t != null) return t; }
        }
        return null;
    }

    /**
     * The first showing JDialog that passes p, or null so waitFor keeps polling.
     */
    static JDialog dialog(java.util.function.Predicate<JDialog> p) {
        for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && p.test((JDialog) w)) return (JDialog) w;
        return null;
    }

    static void close(Window w) throws Exception {
        SwingUtilities.invokeAndWait(w::dispose);
    }

    static void answer(int option) throws Exception {
        // Waits for any showing dialog that holds a JOptionPane, then sets the pane's value on the
        // event thread to close it with that option.
        JOptionPane pane = waitFor(() -> { JDialog d = dialog(x -> find(x, JOptionPane.class, y -> true) != null); return d == null ? null : find(d, JOptionPane.class, y -> true); });
        SwingUtilities.invokeAndWait(() -> pane.setValue(option));
    }

    static JRViewer viewer() {
        JDialog d = dialog(x -> find(x, JRViewer.class, y -> true) != null);
        // Null until a dialog containing a report viewer is showing.
        return d == null ? null : find(d, JRViewer.class, y -> true);
    }

    /** The report's text, then its window closed. */
    static String reportText(JRViewer v) throws Exception {
        StringBuilder b = new StringBuilder();
        // Reads the viewer's private jasperPrint field by reflection; only the first page's text
        // is collected.
        java.lang.reflect.Field f = JRViewer.class.getDeclaredField("jasperPrint");
        f.setAccessible(true);
        text(((net.sf.jasperreports.engine.JasperPrint) f.get(v)).getPages().get(0).getElements(), b);
        close(SwingUtilities.getWindowAncestor(v));
        return b.toString();
    }

    /**
     * Appends each text element's full text followed by '|', descending into frames so nested text
     * is included.
     */
    static void text(List<JRPrintElement> elements, StringBuilder b) {
        for (JRPrintElement e : elements) {
            if (e instanceof JRPrintText) b.append(((JRPrintText) e).getFullText()).append('|');
            if (e instanceof JRPrintFrame) text(((JRPrintFrame) e).getElements(), b);
        }
    }

    static int indexOf(JList list, java.util.function.Predicate<SessionAlert> p) {
        // Returns -1 when no alert passes p.
        for (int i = 0; i < list.getModel().getSize(); i++) if (p.test((SessionAlert) list.getModel().getElementAt(i))) return i;
        return -1;
    }

    /** Selects row i, then a press with that button as the user gives it. */
    static void press(JList list, int i, int button, int clicks) throws Exception {
        // Selection happens synchronously first; the press is posted later because its handler may
        // open a modal box or popup.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(i));
        // The press lands 5 pixels inside row i's cell bounds, with the button mask matching the
        // button.
        java.awt.Rectangle r = list.getCellBounds(i, i);
        SwingUtilities.invokeLater(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0,
                button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, clicks, false, button)));
    }

    static void menuItem(String text) throws Exception {
        // Waits for a showing menu item with exactly this text in any window, then clicks it
        // asynchronously, since the click may open a modal box.
        JMenuItem item = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                AbstractButton b = find(w, JMenuItem.class, x -> x.isShowing() && text.equals(x.getText()));
                if (b != null) return (JMenuItem) b;
            }
            return null;
        });
        SwingUtilities.invokeLater(item::doClick);
    }
}
