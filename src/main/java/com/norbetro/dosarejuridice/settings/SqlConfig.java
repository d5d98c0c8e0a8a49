package com.norbetro.dosarejuridice.settings;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads sql.cfg: from the working folder when one is there, else the one shipped with the program.
 * Keys: type (sqlite, derby, mysql, informix, msaccess), url, user, password.
 */
public final class SqlConfig {

    private static SqlConfig instance;
    private DbSettings settings;

    private SqlConfig() {
        Properties p = new Properties();
        try (InputStream in = new java.io.File("sql.cfg").exists() ? new FileInputStream("sql.cfg")
                : SqlConfig.class.getResourceAsStream("/sql.cfg")) {
            p.load(in);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Built after the try, so even a failed read yields settings: type, user and password are
        // empty and url is null.
        settings = new DbSettings(p.getProperty("type", ""), p.getProperty("url"), p.getProperty("user", ""), p.getProperty("password", ""));
    }

    /**
     * synchronized lets only one instance be created when threads race. The file is read once per
     * run, so later edits take effect only after a restart.
     */
    public static synchronized SqlConfig getInstance() {
        if (instance == null) {
            instance = new SqlConfig();
        }
        return instance;
    }

    public DbSettings getConnectionSettings() {
        return settings;
    }
}
