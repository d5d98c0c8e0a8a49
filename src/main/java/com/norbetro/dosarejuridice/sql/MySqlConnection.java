/*
 * Loads the MySQL driver and connects with the configured URL, user and password, storing the
 * result in the inherited connection field. A missing driver is only logged, but an SQLException
 * while connecting shows an error dialog and exits with status 1.
 */
package com.norbetro.dosarejuridice.sql;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.norbetro.dosarejuridice.settings.DbSettings;
import com.norbetro.dosarejuridice.settings.SqlConfig;

    public class MySqlConnection extends DbConnection {
	
	private DbSettings config = SqlConfig.getInstance().getConnectionSettings();
	
	
	public MySqlConnection() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(MySqlConnection.class.getName()).
					log(Level.SEVERE, null, ex);
		}
		try {
			try {
				connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
			} catch (SQLException ex) {
				JOptionPane.showMessageDialog(null, 
						"Va rugam verificati conexiunea cu serverul de baze de date", 
						"Eroare conectare Baza De Date", JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
			
		} catch (Exception ex) {
			Logger.getLogger(MySqlConnection.class.getName()).
					log(Level.SEVERE, null, ex);
		}

	}
	
}
