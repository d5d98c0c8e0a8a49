/*
 * Package-private connection that DbManager creates for the sqlite type: it loads the SQLite JDBC
 * driver and connects with the configured URL, user and password. A missing driver is logged, and
 * a failed connect only prints its stack trace, leaving connection null.
 */
package com.norbetro.dosarejuridice.sql;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.norbetro.dosarejuridice.settings.DbSettings;
import com.norbetro.dosarejuridice.settings.SqlConfig;

class SqliteConnection extends DbConnection {
    
    private DbSettings config = SqlConfig.getInstance().getConnectionSettings();

    public SqliteConnection() {
        try {
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SqliteConnection.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
}
