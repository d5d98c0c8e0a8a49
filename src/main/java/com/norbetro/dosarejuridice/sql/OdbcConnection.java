/*
 * Loads the bridge driver class, then connects with the configured URL, user and password. Each
 * step only logs its failure, and any exception from connecting is caught, so the inherited
 * connection stays null and DbManager takes it over as it is.
 */
package com.norbetro.dosarejuridice.sql;

import java.sql.DriverManager;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.norbetro.dosarejuridice.settings.DbSettings;
import com.norbetro.dosarejuridice.settings.SqlConfig;

/* 
 * Database connection through the Jdbc/Odbc bridge, using the 
 * configured connection settings.
 */
public class OdbcConnection extends DbConnection {
	
	private DbSettings config = SqlConfig.getInstance().getConnectionSettings();
	
	
	public OdbcConnection() {

		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(OdbcConnection.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		try {
			connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
		} catch (Exception ex) {
			Logger.getLogger(OdbcConnection.class.getName()).log(Level.SEVERE, null, ex);
		}

	}
	
}
