/*
 * Tests the start-up calls to the server and the update offer, reading the requests the server
 * logged since mark(). One test launches Main twice in a new folder as a child process and checks
 * that only the first launch sends the build-number ping. Another sets the reported version and
 * checks whether the update question is asked. The last checks that CommandQueue runs a command
 * added while it is running.
 */
package com.norbetro.dosarejuridice.commands;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.utils.AppSettings;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Start-up ping and update check; the stand-in's latest version is 0 unless started with another. */
public class ServerUpdateTest {

    /**
     * Shared settings singleton; tearDown puts the reported version back to 1.
     */
    private final AppSettings settings = AppSettings.getInstance();

    @Before
    public void setUp() throws Exception {
        // Marks the log so received() holds only this test's requests.
        mark();
    }

    @After
    public void tearDown() {
        settings.setReportedVersion(1);
    }

    /** Runs the check; true when it asked to update (answered No). */
    private static boolean offered() throws Exception {
        // The check runs on its own thread because it blocks on the question box; if the thread
        // has finished within 5 s, no question was asked.
        Thread t = new Thread(new UpdateChecker()::execute);
        t.start();
        t.join(5000);
        if (!t.isAlive()) {
            return false;
        }
        // Otherwise the box must carry exactly this update question; it is answered No and the
        // thread is given another 5 s to end.
        assertEquals("Exist\u0103 o versiune nou\u0103 a aplica\u0163iei Dosare Juridice!\nActualiza\u0163i acum ?", answer(JOptionPane.NO_OPTION));
        t.join(5000);
        return true;
    }

    /** Starts the program in dir as the README does and waits until its start-up chain has asked for the latest version. */
    private static String start(File dir) throws Exception {
        // Passes the hosts file and trust store on, so the child reaches the same logged server;
        // waits up to 30 s (300 x 100 ms) for the version request.
        mark();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"), "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
                "-cp", System.getProperty("java.class.path"), "com.norbetro.dosarejuridice.Main").directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "out.txt")).start();
        try {
            for (int i = 0; i < 300 && !received().contains("r=setariNotificari/getLatestVersion"); i++) {
                Thread.sleep(100);
            }
            return received();
        } finally {
            // The child is destroyed and awaited even when polling fails, so no program stays
            // running.
            p.destroy();
            p.waitFor();
        }
    }

    @Test
    public void firstStartOfThisBuildPingsWithItsBuildNumberAndLaterStartsDoNot() throws Exception {
        // the build number the jar carries: its manifest, built from target/classes
        Manifest mf = new Manifest(new FileInputStream(new File(System.getProperty("basedir", "../.."), "target/classes/META-INF/MANIFEST.MF")));
        // The build number must be an integer above 1 for the ping check to mean anything.
        String build = mf.getMainAttributes().getValue("Bundle-Version");
        assertTrue(build, Integer.parseInt(build) > 1);
        File dir = Files.createTempDirectory("fresh").toFile();
        String first = start(dir);
        // The first launch must send the ping with uuid, serial number and build, followed by the
        // version request.
        assertTrue(first, first.matches("(?s).*GET server\\.example /DosareJuridice/index\\.php\\?r=client/AV&rdv=" + settings.getUuid()
                + "&cu=" + settings.getSerialNumber() + "&av=" + build + "&phoneModel=PC&sdk=\\S+.*r=setariNotificari/getLatestVersion.*"));
        // A second launch in the same folder still asks for the version but sends no ping.
        String second = start(dir);
        assertTrue(second, second.contains("r=setariNotificari/getLatestVersion"));
        assertFalse(second, second.contains("r=client/AV"));
    }

    @Test
    public void onlyANewerServerVersionIsOffered() throws Exception {
        // A reported version of 0 gets no offer, while -1 does.
        settings.setReportedVersion(0);
        assertFalse(offered());
        assertTrue(received(), received().contains("r=setariNotificari/getLatestVersion"));
        settings.setReportedVersion(-1);
        assertTrue(offered());
    }

    /** A command queued while the queue runs its batch (the update check asked for at start-up) is run. */
    @Test
    public void commandAddedWhileTheQueueRunsIsRun() {
        CommandQueue queue = new CommandQueue();
        List<String> ran = new ArrayList<String>();
        // The inner addCommand runs while queue.run() is running the first command, and the second
        // command must still run after it.
        queue.addCommand(() -> {
            ran.add("first");
            queue.addCommand(() -> ran.add("second"));
        });
        queue.run();
        assertEquals(Arrays.asList("first", "second"), ran);
    }
}
