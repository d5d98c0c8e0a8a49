/*
 * Tests the suggestion window. setUp opens it through SuggestionController and waits until it is
 * shown, and each test types a message and presses send or Enter. A valid message is posted with
 * two device ids derived from the machine id, the server's numbered reply is shown and the window
 * closes. A message shorter than three characters after trimming gets the form's message, the
 * window stays open and nothing is posted.
 */
package com.norbetro.dosarejuridice.controllers;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.gui.SuggestionDialog;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Suggestions: sent with the ids wmic gives, the server's reply shown. */
public class ServerSuggestionTest {

    /**
     * A new dialog for each test, made in setUp and closed by disposeAll in tearDown.
     */
    private SuggestionDialog dialog;

    @Before
    public void setUp() throws Exception {
        mark();
        dialog = new SuggestionDialog();
        SwingUtilities.invokeLater(new SuggestionController(dialog, AppContext.getInstance())::show);
        window(SuggestionDialog.class);
    }

    @After
    public void tearDown() throws Exception {
        disposeAll();
    }

    @Test
    public void suggestionIsSentWithTheDeviceIdsAndTheReplyShown() throws Exception {
        // The outer spaces are trimmed before sending, since the expected mesaj has none. The î
        // goes out as UTF-8 %C3%AE and spaces as +.
        dialog.getMessageArea().setText("  Ar fi util un export \u00een Excel.  ");
        String reply = message(dialog.getSendButton()::doClick);
        // The number is whatever the server assigns, so only the reply's shape is matched.
        assertTrue(reply, reply.matches("Sugestia nr\\. \\d+ a fost primita\\. Multumim!"));
        assertFalse(dialog.isDisplayable());
        // the wmic stand-in's serial and UUID, made from the machine id
        String m = new String(Files.readAllBytes(Paths.get("/etc/machine-id"))).trim().replace("-", "").toUpperCase();
        // With hyphens removed and upper-cased, the 32 hex characters are cut into 8-4-4-4-12
        // groups for the client UUID. The code is their first 10 characters.
        String uuid = m.substring(0, 8) + "-" + m.substring(8, 12) + "-" + m.substring(12, 16) + "-" + m.substring(16, 20) + "-" + m.substring(20, 32);
        assertTrue(received(), received().contains("r=sugestie/Create Sugestie%5Bclient%5D=" + uuid + "&Sugestie%5Bcode%5D="
                + m.substring(0, 10) + "&Sugestie%5Bmesaj%5D=Ar+fi+util+un+export+%C3%AEn+Excel."));
    }

    @Test
    public void tooShortSuggestionIsNotSent() throws Exception {
        // Two characters once trimmed, one below the minimum.
        dialog.getMessageArea().setText(" ab ");
        assertEquals("Con\u0163inutul sugestiei nu poate avea mai pu\u0163in de 3 caractere", message(dialog.getSendButton()::doClick));
        // Enter in the window checks it the same way
        assertEquals("Con\u0163inutul sugestiei nu poate avea mai pu\u0163in de 3 caractere", message(() -> dialog.getRootPane()
                .getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)).actionPerformed(null)));
        // A refused message leaves the window open.
        assertTrue(dialog.isDisplayable());
        assertFalse(received(), received().contains("sugestie"));
    }
}
