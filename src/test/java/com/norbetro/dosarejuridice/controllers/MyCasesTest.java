/*
 * Drives the list of saved cases and the windows it opens the way a user would, with real dialogs
 * on the Swing event thread and assertions made from the test thread. Three cases are saved once
 * for the class. Before each test the list window is shown through DosarListController, and
 * afterwards every window is disposed. Helpers cover the event thread and the user's actions: edt
 * runs code on the event thread and returns its value, holding and popup poll until a window or
 * popup shows, click and press send button clicks and mouse presses, and answer closes a message
 * box with a chosen value. Tests change the shared cases, and the delete test removes b and c from
 * the database.
 */
package com.norbetro.dosarejuridice.controllers;

import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.TestDb;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.SyncedCase;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.domain.VersionedFile;
import com.norbetro.dosarejuridice.gui.ActionsDialog;
import com.norbetro.dosarejuridice.gui.NewActionDialog;
import com.norbetro.dosarejuridice.gui.CaseSearchDialog;
import com.norbetro.dosarejuridice.gui.FilesDialog;
import com.norbetro.dosarejuridice.gui.PartiesDialog;
import com.norbetro.dosarejuridice.gui.RenameFileDialog;
import com.norbetro.dosarejuridice.gui.SessionSummaryDialog;
import com.norbetro.dosarejuridice.service.ServiceLocator;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppSettings;
import com.norbetro.dosarejuridice.utils.DosarListFetcher;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.view.JRViewer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * "Dosarele mele" and the windows of one case, driven as the user does: the list window shown as
 * the main window's button shows it, its popup, the windows the popup opens, their buttons and
 * the message boxes they raise.
 */
public class MyCasesTest {

    /**
     * Set once in cases() and used by every test and helper that reads or writes the database.
     */
    private static ServiceLocator services;
    /**
     * Saved once for the class and shared by all tests. Later tests see earlier changes, such as
     * a's party flags and the deletion of b and c.
     */
    private static Dosar a, b, c;
    /**
     * Rebuilt before each test by openMyCases and disposed after it by closeAll.
     */
    private CaseSearchDialog dialog;
    private DosarListController list;

    /** A case as the portal returns it, saved as the sync saves it. */
    private static Dosar saveCase(int numar, String... parties) {
        // Every case uses the court with id 3 for both court arguments and the year 2025, so its
        // description reads "number/3/2025".
        Court court = services.getInstitutionService().getById(3);
        Dosar d = new Dosar(numar, court, court, 2025, Date.valueOf("2025-02-10"), "Sectia a III-a civila",
                services.getCategoryService().getByName("Civil"), "pretentii", services.getStageService().getByName("Fond"));
        // The first party is the claimant and the rest are defendants, each at its own index.
        for (int i = 0; i < parties.length; i++) {
            d.adaugaParte(i, new Parte(parties[i], i == 0 ? "Reclamant" : "Parat", false));
        }
        // A past hearing with a result and a summary, which the hearing summary window later
        // shows.
        d.adaugaSedinta(new Sedinta(0, "C5", Date.valueOf("2025-04-15"), "09:00", "Amana cauza pentru lipsa de procedura", "Amana cauza", ""));
        // The second hearing is 10 days from now (10 × 86,400,000 ms) and has no result, so it
        // stays upcoming.
        d.adaugaSedinta(new Sedinta(0, "C5", new Date(System.currentTimeMillis() + 10 * 86400000L), "10:30", null, null, ""));
        // The appeal is filed by parties[0], so saveCase needs at least one party or it throws
        // ArrayIndexOutOfBoundsException.
        d.adaugaCaleDeAtac(new Caleatac(0, Date.valueOf("2025-05-02"), parties[0], "Apel"));
        // The saved case object is returned so tests can compare ids and descriptions with what
        // the windows show.
        assertTrue(services.getCaseService().saveWithChildren(d));
        return d;
    }

    @BeforeClass
    public static void cases() throws Exception {
        // Party names all start with MYCASES and case numbers are distinct, so a party or number
        // search matches exactly one of these cases.
        TestDb.deploy();
        services = AppContext.getInstance().getDataCache();
        a = saveCase(6101, "MYCASES ALFA SRL", "MYCASES BETA");
        b = saveCase(6102, "MYCASES GAMA");
        c = saveCase(6103, "MYCASES DELTA");
    }

    @Before
    public void openMyCases() throws Exception {
        // as MainFrame.showMyCasesDialog opens it
        dialog = new CaseSearchDialog();
        // The controller is built on the test thread, while show is queued on the event thread.
        list = new DosarListController(dialog, AppContext.getInstance());
        // show runs later on the event thread so the test thread is not held if showing blocks.
        // await then polls until the window shows.
        SwingUtilities.invokeLater(list::show);
        await(CaseSearchDialog.class);
    }

    @After
    public void closeAll() throws Exception {
        // Every window is disposed, including leftover message boxes and report windows, so the
        // next test's polling finds only its own windows.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * A one-element array carries the result out of the lambda. invokeAndWait blocks until the
     * callable has run on the event thread.
     */
    private static <T> T edt(Callable<T> c) throws Exception {
        Object[] r = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Checked exceptions are wrapped because Runnable cannot throw them. invokeAndWait
                // then rethrows the failure as InvocationTargetException.
                r[0] = c.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return (T) r[0];
    }

    /** The showing window of that type, waited for. */
    private static <W extends Window> W await(Class<W> type) throws Exception {
        // Passing null as the part matches on window type alone.
        return type.cast(holding(type, null));
    }

    /** The showing window of that type that holds a component of the given type, waited for. */
    private static Window holding(Class<? extends Window> type, Class<?> part) throws Exception {
        // Polls every 100 ms for up to 60 seconds. The first showing window of the type whose
        // component tree holds the part is returned, otherwise the test fails with AssertionError.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && (part == null || find(w, part) != null)) {
                    return w;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Depth-first search in child order that includes the root itself. Returns the first match, or
     * null when none is found.
     */
    private static <C> C find(Component root, Class<C> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                C found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with that text in the window, later on the EDT (it may open a modal window). */
    private static void click(Container root, String text) {
        // Depth-first by child order. If no button carries the text, nothing is clicked and the
        // caller's next wait times out.
        for (Component comp : root.getComponents()) {
            if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
                // doClick is queued on the event thread instead of run inline, so a modal window
                // it opens does not block the test thread.
                SwingUtilities.invokeLater(((AbstractButton) comp)::doClick);
                return;
            }
            if (comp instanceof Container) {
                click((Container) comp, text);
            }
        }
    }

    /** Answers the message box shown; returns its text. */
    private static String answer(int value) throws Exception {
        // Waits for a dialog holding a JOptionPane, which is how the message boxes shown here are
        // built.
        JOptionPane pane = find(holding(JDialog.class, JOptionPane.class), JOptionPane.class);
        // The message text is read before the box is answered, because setting the value closes
        // it.
        String text = String.valueOf(pane.getMessage());
        // Setting the pane's value closes its dialog and becomes the value the code that showed
        // the box receives, for example YES_OPTION for a confirmation.
        SwingUtilities.invokeAndWait(() -> pane.setValue(value));
        return text;
    }

    /** A mouse press on the component at the given place, as the user's click delivers it. */
    private static void press(JComponent comp, Rectangle at, boolean right, int clicks) {
        // Only a MOUSE_PRESSED event is sent, at 5 px inside the rectangle's top-left corner. A
        // right press is flagged as a popup trigger, and clicks=2 reaches listeners that check
        // getClickCount on press.
        SwingUtilities.invokeLater(() -> comp.dispatchEvent(new MouseEvent(comp, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                right ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK, at.x + 5, at.y + 5, clicks, right,
                right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
    }

    /** The popup now shown, waited for. */
    private static JPopupMenu popup() throws Exception {
        // Polls for up to 10 seconds. The selected menu path is read on the event thread, and its
        // first element is the popup that is showing.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            MenuElement[] path = edt(() -> MenuSelectionManager.defaultManager().getSelectedPath());
            if (path.length > 0) {
                return (JPopupMenu) path[0];
            }
        }
        throw new AssertionError("no popup menu");
    }

    /** Right-clicks the case in the list and chooses the popup item. */
    private void choose(Dosar d, String item) throws Exception {
        // The row is matched by id rather than by object identity, so fresh Dosar objects loaded
        // into the list still match.
        JList cases = dialog.getResultsList();
        int i = edt(() -> {
            for (int k = 0; k < cases.getModel().getSize(); k++) {
                if (((Dosar) cases.getModel().getElementAt(k)).getId() == d.getId()) {
                    return k;
                }
            }
            // -1 means the case is not in the list. Callers only pass cases they expect to be
            // shown.
            return -1;
        });
        // Right-press in the middle of the row's cell bounds to raise the popup, then click the
        // item by its text.
        press(cases, edt(() -> cases.getCellBounds(i, i)), true, 1);
        click(popup(), item);
    }

    private List<Dosar> shown() throws Exception {
        // Copies the controller's list model, reachable because the test shares its package, on
        // the event thread.
        return edt(() -> java.util.Collections.list(list.listModel.elements()));
    }

    @Test
    public void listWithCountsAndSearchByPartyOrNumber() throws Exception {
        // The expected label is computed from the database. For example, 5 cases with 2 followed
        // give "5 dosare în baza de date/ 2 în urmărire".
        List all = services.getCaseService().getAll();
        int followed = 0;
        for (Object o : all) {
            followed += ((Dosar) o).isUrmareste() ? 1 : 0;
        }
        assertEquals(all.size(), shown().size());
        assertEquals(all.size() + " dosare în baza de date/ " + followed + " în urmărire", dialog.getTotalCountLabel().getText());

        // A lower-case search text matches the upper-case party name.
        SwingUtilities.invokeAndWait(() -> dialog.getSearchField().setText("mycases alfa"));
        click(dialog, "Căutare dosar");
        // An empty invokeAndWait lets the queued click and anything it queued on the event thread
        // run before the list is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("6101/3/2025", shown().get(0).getDescriereDosar());
        assertEquals(1, shown().size());

        // A full case description is searched as a case number.
        SwingUtilities.invokeAndWait(() -> dialog.getSearchField().setText("6102/3/2025"));
        click(dialog, "Căutare dosar");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, shown().size());
        assertEquals(b.getId(), shown().get(0).getId());

        // nothing to search for, and no match: a message each, the list stays as it was
        SwingUtilities.invokeAndWait(() -> dialog.getSearchField().setText("  "));
        // Blank text counts as empty, so the search is refused with a message.
        click(dialog, "Căutare dosar");
        assertEquals("Completaţi termenul de căutare!", answer(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> dialog.getSearchField().setText("NIMENI NICAIERI"));
        click(dialog, "Căutare dosar");
        assertEquals("Nu am găsit informaţii conform criteriilor de căutare", answer(JOptionPane.OK_OPTION));
        // After both messages the list still holds b from the number search above.
        assertEquals(b.getId(), shown().get(0).getId());

        // a one-digit case number is searched as a number too
        Dosar one = saveCase(7, "MYCASES EPSILON");
        // Case number 7 is a single digit, and its description "7/3/2025" must still be found as a
        // number.
        SwingUtilities.invokeAndWait(() -> dialog.getSearchField().setText("7/3/2025"));
        click(dialog, "Căutare dosar");
        SwingUtilities.invokeAndWait(() -> { });
        // anyMatch is used because the expected count of results is not assumed.
        assertTrue(shown().stream().anyMatch(x -> x.getId() == one.getId()));
    }

    @Test
    public void popupAndDoubleClickOpenTheCaseReport() throws Exception {
        choose(a, "Vizualizare dosar");
        // The case report is the dialog that holds a JRViewer, and its title carries the case
        // description.
        Window report = holding(JDialog.class, JRViewer.class);
        assertEquals("Detalii dosar 6101/3/2025", ((JDialog) report).getTitle());
        SwingUtilities.invokeAndWait(report::dispose);
        JList cases = dialog.getResultsList();
        // the first click of a double-click selects the row
        SwingUtilities.invokeAndWait(() -> cases.setSelectedIndex(0));
        // Row 0 is selected first, as the first click of a real double-click would do, then a
        // press with click count 2 opens the report.
        press(cases, edt(() -> cases.getCellBounds(0, 0)), false, 2);
        report = holding(JDialog.class, JRViewer.class);
        // The title must name whichever case is in row 0.
        assertEquals("Detalii dosar " + shown().get(0).getDescriereDosar(), ((JDialog) report).getTitle());
    }

    @Test
    public void partiesOwnClientHearingSummaryAndAppeals() throws Exception {
        choose(a, "Părţi dosar");
        PartiesDialog parties = await(PartiesDialog.class);
        // The same dialog class is reused for the parties, hearings and appeals tables.
        JTable table = parties.getTable();
        assertEquals("Listă părţi pentru dosarul 6101/3/2025", parties.getTitle());
        assertEquals(2, table.getRowCount());
        // BETA's row index is found from the table, since the order of the two party rows is not
        // assumed.
        int beta = "MYCASES BETA".equals(table.getValueAt(0, 0)) ? 0 : 1;
        // right-click on the selected party, "Clientul meu": Da, then Nu
        for (String answer : new String[] {"Da", "Nu"}) {
            // The selection is set before each press, because the press alone only delivers the
            // event.
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(beta, beta));
            press(table, table.getCellRect(beta, 0, true), true, 1);
            click(popup(), answer);
            // Lets the popup action finish before the database is read.
            SwingUtilities.invokeAndWait(() -> { });
            // After "Da" only BETA is marked as own party, and after "Nu" no party is, so each
            // answer is checked against every party of case a.
            for (Object o : services.getPartyService().getByParent(a.getId())) {
                Parte p = (Parte) o;
                assertEquals(answer.equals("Da") && p.getNumeParte().equals("MYCASES BETA"), p.isProprie());
            }
        }
        // a right-click on the other row acts on the row clicked
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1 - beta, 1 - beta));
        // The press lands on BETA's row while the other row is selected, so the action must use
        // the row under the mouse.
        press(table, table.getCellRect(beta, 0, true), true, 1);
        click(popup(), "Da");
        SwingUtilities.invokeAndWait(() -> { });
        for (Object o : services.getPartyService().getByParent(a.getId())) {
            // "Nu" cleared every flag just before, so only BETA ends up marked.
            assertEquals(((Parte) o).getNumeParte().equals("MYCASES BETA"), ((Parte) o).isProprie());
        }
        SwingUtilities.invokeAndWait(parties::dispose);

        // The hearings table has one row per hearing: the past one and the upcoming one.
        choose(a, "Şedinţe dosar");
        PartiesDialog hearings = await(PartiesDialog.class);
        JTable rows = hearings.getTable();
        assertEquals(2, rows.getRowCount());
        // The past hearing's row is found by its date text, since row order is not assumed.
        int past = "15.04.2025".equals(rows.getValueAt(0, 0)) ? 0 : 1;
        SwingUtilities.invokeAndWait(() -> rows.setRowSelectionInterval(past, past));
        press(rows, rows.getCellRect(past, 0, true), false, 2);
        SessionSummaryDialog summary = await(SessionSummaryDialog.class);
        // The header shows the hearing's date and hour from saveCase in bold HTML.
        assertEquals("<html>Şedinţa din <b>15.04.2025</b> ora <b>09:00</b></html>", summary.getSessionLabel().getText());
        assertEquals("C5", summary.getPanelLabel().getText());
        // The status label shows the case's current court name instead of a hearing field.
        assertEquals(a.getInstitutieCurentaDenumire(), summary.getStatusLabel().getText());
        // The summary area holds the fifth Sedinta argument, "Amana cauza".
        assertEquals("Amana cauza", summary.getSummaryArea().getText());
        SwingUtilities.invokeAndWait(summary::dispose);
        SwingUtilities.invokeAndWait(hearings::dispose);

        choose(a, "Căi atac dosar");
        PartiesDialog appeals = await(PartiesDialog.class);
        assertEquals("Listă căi de atac pentru dosarul 6101/3/2025", appeals.getTitle());
        // Column 2 holds the appeal type from saveCase.
        assertEquals("Apel", appeals.getTable().getValueAt(0, 2));
    }

    @Test
    public void documentsAddedRenamedDeleted() throws Exception {
        // The case's document folder is emptied first, so counts start from zero on every run.
        File folder = new File("documente_dosare/" + a.getNumeFolderDocumenteDosar());
        for (File f : folder.exists() ? folder.listFiles() : new File[0]) {
            f.delete();
        }
        // as DocumentsDosarAction opens it
        FilesDialog files = new FilesDialog();
        // Opened the way the documents action does it: setData first, then show queued on the
        // event thread.
        DosarDocumentsController docs = new DosarDocumentsController(files, AppContext.getInstance());
        docs.setData(a);
        SwingUtilities.invokeLater(docs::show);
        await(FilesDialog.class);
        JList fileList = files.getFileList();
        // Each source file is a temp file whose content is its own name.
        File dir = Files.createTempDirectory("mycases").toFile();
        for (String name : new String[] {"cerere.pdf", "intampinare.doc"}) {
            File src = new File(dir, name);
            Files.write(src.toPath(), name.getBytes());
            // "Adaugă document" opens a file chooser. Selecting the file and calling
            // approveSelection on the event thread acts as the user's choice.
            click(files, "Adaugă document");
            JFileChooser chooser = find(holding(JDialog.class, JFileChooser.class), JFileChooser.class);
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(src);
                chooser.approveSelection();
            });
            // Lets the copy finish before the case folder is checked.
            SwingUtilities.invokeAndWait(() -> { });
            // The file is copied into the case folder under its own name.
            assertTrue(new File(folder, name).exists());
        }
        assertEquals(2, fileList.getModel().getSize());

        // a right-click on a row that is not the selected one acts on the row clicked
        SwingUtilities.invokeAndWait(() -> fileList.setSelectedIndex(0));
        // Row 0 is selected, but the right-press lands on row 1.
        press(fileList, edt(() -> fileList.getCellBounds(1, 1)), true, 1);
        // Waiting for the popup ensures the press has been handled before the controller's choice
        // is read.
        popup();
        VersionedFile second = (VersionedFile) fileList.getModel().getElementAt(1);
        // The controller's selected file must be the very object in row 1, not the selected row 0.
        assertSame(second, docs.selectedFile);
        // The extension is kept so it can be checked after the rename.
        String ext = second.getExtension();

        // The action runs later on the event thread because it opens a modal rename window.
        SwingUtilities.invokeLater(() -> new RenameFileAction(docs).actionPerformed(null));
        RenameFileDialog rename = await(RenameFileDialog.class);
        // fewer than 3 characters are refused and nothing changes
        SwingUtilities.invokeAndWait(() -> rename.getFileNameField().setText(" ab "));
        // " ab " has 4 characters but only 2 are not spaces, so the 3-character minimum counts the
        // name without its surrounding spaces.
        click(rename, "Redenumeşte");
        assertEquals("Numele fişierului trebuie să aibă minim 3 caractere", answer(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> rename.getFileNameField().setText("semnata"));
        click(rename, "Redenumeşte");
        assertEquals("Fişier redenumit cu succes", answer(JOptionPane.OK_OPTION));
        // The new base name keeps the old extension on disk.
        assertTrue(new File(folder, "semnata." + ext).exists());
        // The listed VersionedFile's base name is updated in place.
        assertEquals("semnata", second.getBaseName());

        SwingUtilities.invokeLater(() -> new DeleteFileAction(docs).actionPerformed(null));
        // The confirmation names the file in quotes. Answering YES_OPTION goes on to delete it.
        assertEquals("Ştergeţi fişierul \"semnata." + ext + "\"", answer(JOptionPane.YES_OPTION));
        // A second message box follows the deletion and is answered with OK.
        answer(JOptionPane.OK_OPTION);
        // The file leaves both the disk and the list, leaving the one file from the two added.
        assertFalse(new File(folder, "semnata." + ext).exists());
        assertEquals(1, fileList.getModel().getSize());
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void actionAddedIsListed() throws Exception {
        choose(a, "Acţiuni dosar");
        ActionsDialog actions = await(ActionsDialog.class);
        JTable table = actions.getActionsTable();
        // Row counts are compared with the count at the start, since earlier runs may have left
        // actions.
        int before = table.getRowCount();
        click(actions, "Adaugă acţiune");
        NewActionDialog add = await(NewActionDialog.class);
        // The description is read before the form changes, to show that picking a type refills it.
        String first = add.getDescriptionArea().getText();
        SwingUtilities.invokeAndWait(() -> {
            // The type, date, hour and reminder days are set on the event thread, as a user's
            // edits would be.
            add.getTipComboBox().setSelectedIndex(2);
            add.getDateChooser().setDate(Date.valueOf("2026-12-20"));
            add.getTimeField().setText("11:30");
            add.getDaysSpinner().setValue(3);
        });
        assertNotEquals(first, add.getDescriptionArea().getText());
        // "Salvează" closes the add window and adds a row to the open actions table.
        click(add, "Salvează");
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(add.isShowing());
        assertEquals(before + 1, table.getRowCount());
        // The new row is found by its hour in column 1, since its position is not assumed.
        int row = edt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if ("11:30".equals(table.getValueAt(r, 1))) {
                    return r;
                }
            }
            return -1;
        });
        // The date shows as dd.MM.yyyy, the 3-day spinner value as "3 zile", and a new action as
        // "Nerezolvata".
        assertEquals("20.12.2026", table.getValueAt(row, 0));
        assertEquals("3 zile", table.getValueAt(row, 3));
        assertEquals("Nerezolvata", table.getValueAt(row, 5));
        // The database holds the same count as the table.
        assertEquals(before + 1, services.getActionService().getByParent(a.getId()).size());

        // Enter in the window saves too
        click(actions, "Adaugă acţiune");
        NewActionDialog again = await(NewActionDialog.class);
        // Enter is handled through the root pane's key binding. Run on an unchanged form, it saves
        // and adds a second row.
        SwingUtilities.invokeAndWait(() -> again.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)).actionPerformed(null));
        assertFalse(again.isShowing());
        assertEquals(before + 2, table.getRowCount());
    }

    @Test
    public void deletedCaseLeavesListAndDatabaseQueuedOrToldToTheServer() throws Exception {
        // With delete-on-sync off, the deletion is recorded in dosar_sters.
        int count = shown().size();
        AppSettings.getInstance().setDeleteOnSync(false);
        choose(b, "Şterge dosar");
        // OK_OPTION and YES_OPTION are both 0, so this confirms the deletion.
        answer(JOptionPane.OK_OPTION);
        assertEquals("Dosar şters cu success", answer(JOptionPane.OK_OPTION));
        // The case is gone from the database, the list and the count label.
        assertNull(services.getCaseService().getById(b.getId()));
        assertEquals(count - 1, shown().size());
        assertTrue(dialog.getTotalCountLabel().getText().startsWith((count - 1) + " dosare"));
        // Exactly one dosar_sters row holds b's unique number.
        ResultSet rs = DbManager.getInstance().executeQuery("SELECT count(*) FROM dosar_sters WHERE numar_dosar='" + b.getNumarUnicDosar() + "'");
        assertEquals(1, rs.getInt(1));

        // delete-on-sync on, network up: the maker's server is told, nothing is queued
        AppSettings.getInstance().setDeleteOnSync(true);
        // The saved user and password are what the deletion's server call reads, and the same pair
        // builds the login used for checking below.
        com.norbetro.dosarejuridice.settings.AppSettings store = new com.norbetro.dosarejuridice.settings.AppSettings();
        store.saveProperty("user", "mycases-test");
        store.saveProperty("pass", "p");
        // The finally block switches delete-on-sync back off whatever happens, so the setting does
        // not carry into other tests.
        try {
            choose(c, "Şterge dosar");
            answer(JOptionPane.OK_OPTION);
            answer(JOptionPane.OK_OPTION);
            assertNull(services.getCaseService().getById(c.getId()));
            JSONArray login = new JSONArray().put(new JSONObject().put("nume_utilizator", "mycases-test").put("parola", "p"));
            int operation = 0;
            // Polls every 200 ms for up to 20 seconds, until the server lists c with a non-zero
            // operation.
            for (long end = System.currentTimeMillis() + 20000; operation == 0 && System.currentTimeMillis() < end; Thread.sleep(200)) {
                for (Object o : new DosarListFetcher(login).fetchDosare()) {
                    if (((SyncedCase) o).getCaseNumber().equals(c.getDescriereDosar())) {
                        operation = ((SyncedCase) o).getOperation();
                    }
                }
            }
            // The test expects operation code 2 for c.
            assertEquals(2, operation);
            // With delete-on-sync on, nothing is recorded in dosar_sters for c.
            rs = DbManager.getInstance().executeQuery("SELECT count(*) FROM dosar_sters WHERE numar_dosar='" + c.getNumarUnicDosar() + "'");
            assertEquals(0, rs.getInt(1));
        } finally {
            AppSettings.getInstance().setDeleteOnSync(false);
        }
    }
}
