/*
 * Exercises ExpiryChecker.updateExpiryLabel and AppUtils.hasRemainingDays. The
 * DateFormats.dataFile settings file is deleted before and after each test, so values stored by
 * one test never reach the next. With nothing stored, the test expects a client/GetInfo request
 * carrying the device's uuid and serial number. Afterwards the label must be blank, no
 * SubscriptionsDialog may be showing and nothing may be saved under VALUE_KEY. With values written
 * under VALUE_KEY and DETAIL_KEY beforehand, the same outcome is expected and no GetInfo request
 * may be logged.
 */
package com.norbetro.dosarejuridice.utils;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.gui.SubscriptionsDialog;
import com.norbetro.dosarejuridice.settings.FileSettings;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The licence check stays in force: the route refuses and no stored token gives days left. */
public class ServerLicenceTest {

    @Before
    public void setUp() throws Exception {
        mark();
        new File(DateFormats.dataFile).delete();
    }

    @After
    public void tearDown() throws Exception {
        new File(DateFormats.dataFile).delete();
    }

    @Test
    public void refusedLicenceLeavesTheLabelBlankAndNoDaysLeft() throws Exception {
        JLabel label = new JLabel("Aplica\u0163ia expir\u0103 \u00een 3 zile");
        ExpiryChecker.updateExpiryLabel(label, true);
        assertEquals("", label.getText());
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof SubscriptionsDialog));
        AppSettings ids = AppSettings.getInstance();
        // The expected text follows the method, host and URI order in which StandIn appends each
        // request to received.log.
        assertTrue(received(), received().contains("GET server.example /DosareJuridice/index.php?r=client/GetInfo&rdv="
                + ids.getUuid() + "&cu=" + ids.getSerialNumber()));
        assertNull(new FileSettings().getProperty(DateFormats.VALUE_KEY));
        assertFalse(AppUtils.hasRemainingDays());
    }

    @Test
    public void storedTokensGiveNoDaysLeft() throws Exception {
        FileSettings stored = new FileSettings();
        stored.saveProperty(DateFormats.VALUE_KEY, "MjA5OS0xMi0zMQ==");
        stored.saveProperty(DateFormats.DETAIL_KEY, "MjAyNS0wMS0wMQ==");
        JLabel label = new JLabel("x");
        ExpiryChecker.updateExpiryLabel(label, false);
        assertEquals("", label.getText());
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof SubscriptionsDialog));
        assertFalse(received(), received().contains("client/GetInfo"));
        assertFalse(AppUtils.hasRemainingDays());
    }
}
