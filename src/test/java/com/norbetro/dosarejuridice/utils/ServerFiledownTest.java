/*
 * Runs filedown's main with no arguments and checks that the pontaj.exe it writes to the working
 * directory matches the copy under stubs/soft byte for byte, and that a GET for /soft/pontaj.exe
 * on service.example was logged. The downloaded file is deleted even when an assertion fails.
 */
package com.norbetro.dosarejuridice.utils;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ServerFiledownTest {

    @Test
    public void fileIsDownloadedFromTheServersSoftFolder() throws Exception {
        mark();
        File got = new File("pontaj.exe");
        try {
            filedown.main(new String[0]);
            assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("basedir", "../.."), "stubs/soft/pontaj.exe")), Files.readAllBytes(got.toPath()));
            assertTrue(received(), received().contains("GET service.example /soft/pontaj.exe"));
        } finally {
            got.delete();
        }
    }
}
