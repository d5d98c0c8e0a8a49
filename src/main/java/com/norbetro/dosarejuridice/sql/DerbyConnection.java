/*
 * Loads the Derby client driver and connects with the configured URL, user and password, storing
 * the result in the inherited connection field. A missing driver is only logged. A failed connect
 * shows a dialog and prints the stack trace, and connection stays null.
 */
package com.norbetro.dosarejuridice.sql;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.norbetro.dosarejuridice.settings.DbSettings;
import com.norbetro.dosarejuridice.settings.SqlConfig;

public class DerbyConnection extends DbConnection {
	
	private DbSettings config = SqlConfig.getInstance().getConnectionSettings();
	
	public DerbyConnection() {
		try {
			Class.forName("org.apache.derby.jdbc.ClientDriver");
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(DerbyConnection.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		try {
			connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(null, "Verificati conexiunea la baza de date!");
			ex.printStackTrace();
		}
		
	}
    
    
}
