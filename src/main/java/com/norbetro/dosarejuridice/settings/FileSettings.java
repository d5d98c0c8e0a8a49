package com.norbetro.dosarejuridice.settings;

import com.norbetro.dosarejuridice.business.DateFormats;

/**
 * The licence values, kept in their own file (DateFormats.dataFile).
 */
public final class FileSettings extends AppSettings {

    public FileSettings() {
        // Same load and save rules as AppSettings, applied to the file named by
        // DateFormats.dataFile.
        super(DateFormats.dataFile);
    }
}
