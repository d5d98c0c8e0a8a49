package com.norbetro.dosarejuridice.business;

import java.text.SimpleDateFormat;

/**
 * Shared date formats and the names of the stored settings.
 */
public final class DateFormats {

    /** Display format of dates. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    /** Storage format of dates in the database. */
    public static final SimpleDateFormat SQLITE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /** Default county of the search, as an index in the county list. */
    public static final String defaultCountyKey = "judetImplicit";
    /** Days before a hearing when its reminder is given. */
    public static final String reminderDaysKey = "zileNotificare";
    /**
     * These strings are the names the settings are stored under. Renaming one loses the value
     * saved under the old name.
     */
    public static final String deleteOnSyncKey = "stergereLaSincronizare";
    public static final String soundKey = "sunet";
    public static final String reportedVersionKey = "versiuneServer";
    /** The licence expiry value, as the licence route gives it. */
    public static final String VALUE_KEY = "valoare";
    /** The date of the last licence check, as the licence route gives it. */
    public static final String DETAIL_KEY = "detaliu";
    /** The file that holds the licence values. */
    public static final String dataFile = "licenta.dat";

    /**
     * Not instantiable. The two shared SimpleDateFormat objects keep state while formatting, so
     * use them from one thread at a time.
     */
    private DateFormats() {
    }
}
