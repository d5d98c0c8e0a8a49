/*
 * Reads the connection settings from the SqlConfig singleton each time a DbConfig is created.
 */
package com.norbetro.dosarejuridice.sql;

import com.norbetro.dosarejuridice.settings.DbSettings;
import com.norbetro.dosarejuridice.settings.SqlConfig;

// holds the configured connection settings
public final class DbConfig {
    
    public DbSettings settings = SqlConfig.getInstance().getConnectionSettings();
    
}
