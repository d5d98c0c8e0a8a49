/*
 * Holds key-value settings read from a properties file when the object is constructed, with typed
 * readers that fall back to a default. The protected constructor lets a subclass use another file.
 * Writing goes one key at a time through saveProperty: it re-reads the file, sets the key and
 * rewrites the whole file.
 */
package com.norbetro.dosarejuridice.settings;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The program's settings, kept as properties in the file setari.properties of the working folder.
 */
public class AppSettings {

    /**
     * Relative name, resolved against the working folder.
     */
    private final String fileName;
    /**
     * Values are read from this in-memory copy; it changes only through load or saveProperty.
     */
    private final Properties properties = new Properties();

    public AppSettings() {
        this("setari.properties");
    }

    protected AppSettings(String fileName) {
        this.fileName = fileName;
        // Runs during construction, so a subclass's file is read before any getter can be called.
        load();
    }

    /**
     * Loading into the existing Properties adds to and overwrites keys; it never removes one.
     */
    private void load() {
        try (InputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        } catch (IOException ex) {
            // no settings stored yet
        }
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public int getInt(String key, int defaultValue) {
        String value = properties.getProperty(key);
        // Absent gives the default; "7" gives 7; a text that is not a number, such as "seven",
        // makes Integer.parseInt throw NumberFormatException.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        // Boolean.parseBoolean is true only for "true" in any letter case; any other stored text
        // reads as false, not as the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * The lock is this instance, so only saves through the same object are serialised. The value
     * is stored as String.valueOf(value): 7 becomes "7" and null becomes "null".
     */
    public synchronized void saveProperty(String key, Object value) {
        // what other instances saved since this one was made is kept
        load();
        properties.setProperty(key, String.valueOf(value));
        try (OutputStream out = new FileOutputStream(fileName)) {
            properties.store(out, null);
        } catch (IOException ex) {
            // The value stays set in memory, but a write failure is only printed; the caller is
            // not told.
            ex.printStackTrace();
        }
    }
}
