/*
 * Tests the sync started from the sync login window. sync() gives a SyncLoginController
 * credentials, a status label and a progress bar, presses its sync button, then polls AppContext's
 * active flag while collecting each label text into shown. Cases are prepared by taking portal
 * search results and saving or deleting them locally. otherDevice posts JSON for the same user
 * from a different device, so the server holds cases this device lacks. Checks read the recorded
 * requests, the local cases through CaseService and the stored user, pass and firstRun settings.
 */
package com.norbetro.dosarejuridice.controllers;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.StringTriple;
import com.norbetro.dosarejuridice.gui.SyncLoginDialog;
import com.norbetro.dosarejuridice.search.CaseSearchClient;
import com.norbetro.dosarejuridice.service.CaseService;
import com.norbetro.dosarejuridice.service.ServiceLocator;
import com.norbetro.dosarejuridice.settings.AppSettings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sync, from just behind the licence check (which stays in force): the login window's controller. */
public class ServerSyncTest {

    /**
     * Used both for the sync login and in otherDevice's JSON, so the server sees one account from
     * both devices.
     */
    private static final String PASS = "parola1";
    private ServiceLocator data;
    private CaseService cases;
    private final JProgressBar bar = new JProgressBar();
    private final JLabel label = new JLabel("gata");
    /**
     * JUnit 4 makes a new instance for each test method, so shown holds only the current test's
     * messages, in the order first seen.
     */
    private final Set<String> shown = new LinkedHashSet<>();

    @Before
    public void setUp() throws Exception {
        mark();
        data = AppContext.getInstance().getDataCache();
        cases = data.getCaseService();
    }

    @After
    public void tearDown() throws Exception {
        disposeAll();
    }

    private static Dosar portal(String number, String court) {
        // Only number and court are given to the search; the first result is taken.
        return (Dosar) CaseSearchClient.searchCases(null, number, court, null, null).get(0);
    }

    /**
     * Matches the stored cases by unique case number and reloads the match by id. Returns null
     * when none matches.
     */
    private Dosar local(Dosar d) {
        for (Object o : cases.getAll()) {
            if (((Dosar) o).getNumarUnicDosar().equals(d.getNumarUnicDosar())) {
                return cases.getById(((Dosar) o).getId());
            }
        }
        return null;
    }

    /** The user's other device: the case uploaded, or deleted there. */
    private static void otherDevice(String route, String user, String nr) throws Exception {
        // The body is a JSON array of three objects: the credentials, a device whose imei and
        // codUnic differ from this one, and one case marked urmareste=1.
        HttpURLConnection c = (HttpURLConnection) new URL("http://server.example/DosareJuridice/index.php?r=" + route).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("[{\"nume_utilizator\":\"" + user + "\",\"parola\":\"" + PASS + "\"},{\"imei\":\"alt\",\"codUnic\":\"alt\"},{\"numar_dosar\":\""
                    + nr + "\",\"data_operatiune\":\"2025-03-01 10:00:00\",\"urmareste\":1}]").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request; the body is discarded.
        c.getInputStream().readAllBytes();
    }

    /** Sync as the login window starts it, with stored credentials; waits for its end. */
    private void sync(String user, String pass) throws Exception {
        SyncLoginDialog dialog = new SyncLoginDialog();
        SyncLoginController controller = new SyncLoginController(dialog, AppContext.getInstance());
        controller.setStatusLabel(label);
        // Credentials are handed to the controller directly, so no dialog fields are typed.
        controller.setData(new StringTriple(user, pass));
        controller.setProgressBar(bar);
        SwingUtilities.invokeLater(controller::show);
        JButton go = find(window(SyncLoginDialog.class).getContentPane(), JButton.class, b -> b.getText().equals("Sincronizeaz\u0103"));
        // invokeAndWait ensures the click has run before the next line checks that the dialog is
        // closed.
        SwingUtilities.invokeAndWait(go::doClick);
        assertFalse(dialog.isDisplayable());
        // Polls every 25 ms for at most 1200 rounds (1200 × 25 ms = 30 s) while the sync is
        // active, keeping each label text seen.
        for (int i = 0; i < 1200 && AppContext.getInstance().getActive(); i++) {
            shown.add(label.getText());
            Thread.sleep(25);
        }
        // If the rounds ran out while the sync was still active, this fails.
        assertFalse(AppContext.getInstance().getActive());
        assertEquals("gata", label.getText());
        assertFalse(bar.isIndeterminate());
    }

    @Test
    public void firstSyncUploadsTheLocalCasesThenSavesEachListedCaseFromThePortal() throws Exception {
        String user = "sync" + System.nanoTime();
        // mine exists only locally and must be uploaded. other is deleted locally and registered
        // from the other device, so the sync must download it.
        Dosar mine = portal("1234/3/2025", "TribunalulBUCURESTI");
        cases.saveWithChildren(mine);
        Dosar other = portal("4321/2/2024", "CurteadeApelBUCURESTI");
        cases.deleteByDescriptor(other.getDescriereDosar(), other.getInstitutieCurentaId());
        otherDevice("dosar/sincronizareDosare", user, other.getNumarUnicDosar());
        new AppSettings().saveProperty("firstRun", true);
        // mark() comes after the setup, so received() holds only the sync's own requests.
        mark();

        sync(user, PASS);
        String sent = received();
        // The upload must carry this user and the local case number, and come before
        // getListDosare, whose reply lists the other device's case.
        assertTrue(sent, sent.matches("(?s).*r=dosar/sincronizareDosare \\[\\{[^]]*\"nume_utilizator\":\"" + user + "\"[^]]*\"numar_dosar\":\""
                + mine.getNumarUnicDosar() + "\".*r=dosar/getListDosare .*<numarDosar>4321/2/2024</numarDosar>.*"));
        Dosar saved = local(other);
        assertNotNull(saved);
        assertTrue(saved.isUrmareste());
        // The downloaded case brings its parties, hearings and appeals from the portal: 2, 2 and
        // 1.
        assertEquals(2, saved.getListaParti().size());
        assertEquals(2, data.getHearingService().getByParent(saved.getId()).size());
        assertEquals(1, data.getCaleAtacService().getByParent(saved.getId()).size());
        assertTrue(shown.toString(), shown.contains("Dosarul 4321/2/2024 salvat cu succes"));
        AppSettings kept = new AppSettings();
        // Joins the three stored settings into one string: user and pass are kept, and firstRun
        // becomes false after a successful first sync.
        assertEquals(user + PASS + false, kept.getString("user", null) + kept.getString("pass", null) + kept.getString("firstRun", null));
    }

    @Test
    public void serverDeleteAppliesOnlyWithDeleteOnSyncAndAWrongPasswordStopsTheSync() throws Exception {
        String user = "sync" + System.nanoTime();
        Dosar gone = portal("567/299/2024/a1", "JudecatoriaSECTORUL1BUCURESTI");
        cases.saveWithChildren(gone);
        otherDevice("dosar/stergeDosare", user, gone.getNumarUnicDosar());
        new AppSettings().saveProperty("firstRun", false);
        // utils.AppSettings is a different class from the imported settings.AppSettings. First
        // sync with deletion off must keep the case; second with it on must remove it.
        com.norbetro.dosarejuridice.utils.AppSettings.getInstance().setDeleteOnSync(false);
        sync(user, PASS);
        assertNotNull(local(gone));
        com.norbetro.dosarejuridice.utils.AppSettings.getInstance().setDeleteOnSync(true);
        sync(user, PASS);
        assertNull(local(gone));
        assertTrue(shown.toString(), shown.contains("Dosarul 567/299/2024/a1 a fost \u015fters cu succes"));

        // A different stored user and firstRun true: a wrong password must stop before the case
        // list is fetched and leave the stored user unchanged.
        new AppSettings().saveProperty("user", "altcineva");
        new AppSettings().saveProperty("firstRun", true);
        mark();
        sync(user, "gresita");
        assertTrue(shown.toString(), shown.contains("Utilizator sau parola incorecta"));
        assertFalse(received(), received().contains("getListDosare"));
        assertEquals("altcineva", new AppSettings().getString("user", null));
        // Deletion is switched off again so later tests start from that state.
        com.norbetro.dosarejuridice.utils.AppSettings.getInstance().setDeleteOnSync(false);
    }

    @Test
    public void aFailedFirstUploadIsSentAgainAndACaseAtACourtThisDeviceLacksEndsTheSync() throws Exception {
        String user = "sync" + System.nanoTime();
        new AppSettings().saveProperty("firstRun", true);
        HttpParams net = AppContext.getHttpClient().getParams();
        net.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", 9));
        try {
            sync(user, PASS);
        } finally {
            net.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        }
        // The failed upload leaves firstRun true, so the next sync uploads again.
        assertEquals("true", new AppSettings().getString("firstRun", null));
        // court 94 (Judecatoria Buftea) is not in this device's list of courts
        otherDevice("dosar/sincronizareDosare", user, "12/94/2025:94");
        mark();
        // sync() itself asserts that this sync ends and resets the label and bar.
        sync(user, PASS);
        // the list goes up at the next sync
        assertTrue(received(), received().contains("r=dosar/sincronizareDosare"));
    }
}
