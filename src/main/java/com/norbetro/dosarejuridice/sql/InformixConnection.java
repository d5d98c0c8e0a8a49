/*
 * Loads the Informix JDBC driver and connects with the configured URL, user and password, storing
 * the result in the inherited connection field. If connecting fails, the driver's own message is
 * shown in an error dialog and connection stays null, which DbManager passes on as it is.
 */
package com.norbetro.dosarejuridice.sql;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.norbetro.dosarejuridice.settings.DbSettings;
import com.norbetro.dosarejuridice.settings.SqlConfig;

public class InformixConnection extends DbConnection {
	
	private DbSettings config = SqlConfig.getInstance().getConnectionSettings();
	
	
	public InformixConnection() {
		
		try {
			Class.forName("com.informix.jdbc.IfxDriver");
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(InformixConnection.class.getName()).
					log(Level.SEVERE, null, ex);
		}
		
		try {
			connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
			
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Eroare", JOptionPane.ERROR_MESSAGE);
		}

	}
	
}
