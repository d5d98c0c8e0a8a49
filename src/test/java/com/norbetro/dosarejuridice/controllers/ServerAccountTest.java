/*
 * Tests creating a sync account through the real Swing windows. The create helper opens the sync
 * login window, clicks its create-account button, fills the account form and returns the message
 * that the form's own button shows. Each test calls mark() in setUp before reading received(), so
 * its checks look at the requests the form sent. A first account gets a unique name. That name and
 * email are then reused to show that each is refused once taken, while form errors must never
 * reach the server.
 */
package com.norbetro.dosarejuridice.controllers;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.gui.AccountCreateDialog;
import com.norbetro.dosarejuridice.gui.SyncLoginDialog;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The sync account, created from the sync login window. */
public class ServerAccountTest {

    /**
     * Seven characters, so it passes the six-character password minimum that the second test
     * checks.
     */
    private static final String PASS = "parola1";

    @Before
    public void setUp() throws Exception {
        mark();
    }

    @After
    public void tearDown() throws Exception {
        disposeAll();
    }

    /** Fills the account window the sync login window opens, and presses its button. */
    private static String create(String user, String pass, String confirm, String email) throws Exception {
        SwingUtilities.invokeLater(new SyncLoginController(new SyncLoginDialog(), AppContext.getInstance())::show);
        // Both show and the click are queued on the event thread. window(SyncLoginDialog.class)
        // supplies the shown dialog before its button is looked up by label.
        SwingUtilities.invokeLater(find(window(SyncLoginDialog.class).getContentPane(), JButton.class, b -> b.getText().equals("Creeaz\u0103 cont"))::doClick);
        AccountCreateDialog d = window(AccountCreateDialog.class);
        d.getUsernameField().setText(user);
        d.getPasswordField().setText(pass);
        d.getConfirmPasswordField().setText(confirm);
        d.getEmailField().setText(email);
        JButton create = find(d.getContentPane(), JButton.class, b -> b.getText().equals("Creeaz\u0103 cont"));
        // message returns the text shown after the click. disposeAll then closes every window so
        // that the next create call starts from a new login window.
        String msg = message(create::doClick);
        disposeAll();
        return msg;
    }

    @Test
    public void accountIsCreatedAndItsNameAndEmailAreTakenAfterwards() throws Exception {
        // The millisecond clock makes the name unique per run, so an account left by an earlier
        // run cannot refuse the first creation.
        String user = "avocat" + System.currentTimeMillis();
        assertEquals("Cont creat cu succes", create(user, PASS, PASS, user + "@barou.ro"));
        String sent = received();
        assertTrue(sent, sent.contains("r=utilizator/checkUserName&username=" + user));
        // The email's @ goes out URL-encoded as %40, and the form's square brackets as %5B and
        // %5D.
        assertTrue(sent, sent.contains("r=utilizator/checkEmail&email=" + user + "%40barou.ro"));
        assertTrue(sent, sent.contains("POST service.example /DosareJuridice/index.php?r=utilizator/create Utilizator%5Bnume_utilizator%5D="
                + user + "&Utilizator%5Bparola%5D=" + PASS + "&Utilizator%5Bparola_repeat%5D=" + PASS + "&Utilizator%5Bemail%5D=" + user + "%40barou.ro"));

        // Each later call reuses exactly one taken value (the name, then the email) and changes
        // the other, so each refusal has one cause.
        assertEquals("Numele de utilizator nu este disponibil!", create(user, PASS, PASS, "alt" + user + "@barou.ro"));
        assertEquals("Adresa de email nu este disponibil\u0103!", create("alt" + user, PASS, PASS, user + "@barou.ro"));
    }

    @Test
    public void formErrorsStopBeforeTheServerIsAsked() throws Exception {
        // " ab " is 4 characters raw but 2 once trimmed, so the 3-character name rule fails.
        // "12345" is one short of six. "ab@barou" is refused as an email.
        assertEquals("Numele de utilizator trebuie s\u0103 aib\u0103 minim 3 caractere!", create(" ab ", PASS, PASS, "ab@barou.ro"));
        assertEquals("Parola trebuie s\u0103 aib\u0103 minim 6 caractere!", create("avocat", "12345", "12345", "ab@barou.ro"));
        assertEquals("Parolele nu coincid!", create("avocat", PASS, PASS + "x", "ab@barou.ro"));
        assertEquals("Adresa de email nu este valid\u0103!", create("avocat", PASS, PASS, "ab@barou"));
        // No utilizator route may appear at all, so all four errors are caught before any request.
        assertFalse(received(), received().contains("r=utilizator/"));
    }
}
