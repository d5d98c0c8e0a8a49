package com.norbetro.dosarejuridice;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Gives the tests of one JVM a fresh copy of the seed database at ./database/dateavocat.db, where
 * sql.cfg points, as Main deploys it on a first run.
 */
public final class TestDb {

    private static boolean deployed;

    private TestDb() {
    }

    public static synchronized void deploy() throws Exception {
        if (!deployed) {
            new File("database").mkdirs();
            new File("lib").mkdirs();
            try (InputStream in = TestDb.class.getResourceAsStream("/com/norbetro/dosarejuridice/resdb/dateavocat.db")) {
                Files.copy(in, new File("database/dateavocat.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            deployed = true;
        }
    }
}
