package com.norbetro.dosarejuridice.commands;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.utils.AppSettings;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Start-up ping and update check; the stand-in's latest version is 0 unless started with another. */
public class ServerUpdateTest {

    private final AppSettings settings = AppSettings.getInstance();

    @Before
    public void setUp() throws Exception {
        mark();
    }

    @After
    public void tearDown() {
        settings.setPollInterval(1);
    }

    /** Runs the check; true when it asked to update (answered No). */
    private static boolean offered() throws Exception {
        Thread t = new Thread(new UpdateChecker()::execute);
        t.start();
        t.join(5000);
        if (!t.isAlive()) {
            return false;
        }
        assertEquals("Exist\u0103 o versiune nou\u0103 a aplica\u0163iei Dosare Juridice!\nActualiza\u0163i acum ?", answer(JOptionPane.NO_OPTION));
        t.join(5000);
        return true;
    }

    @Test
    public void pingStoresThisBuildAndAnOlderServerVersionIsNotOffered() throws Exception {
        settings.setPollInterval(-5);
        new ClientPing().execute();
        int build = AppContext.getInstance().getBuildNumber();
        assertEquals(build, settings.getPollInterval());
        assertTrue(received(), received().matches("(?s).*GET server\\.example /DosareJuridice/index\\.php\\?r=client/AV&rdv=" + settings.getUuid()
                + "&cu=" + settings.getSerialNumber() + "&av=" + build + "&phoneModel=PC&sdk=\\S+.*"));
        assertFalse(offered());
        assertTrue(received(), received().contains("r=setariNotificari/getLatestVersion"));
    }

    @Test
    public void newerServerVersionIsOffered() throws Exception {
        settings.setPollInterval(-1);
        assertTrue(offered());
    }
}
