package com.norbetro.dosarejuridice.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/* *****************************************************************
 * Singleton holding the database connection shared by the whole
 * application; 
 * ***************************************************************** */
public class DbManager {
    
    // private to prevent instantiation
    private DbManager() {}
    
    private Connection connection;
    private static DbManager instance;
    
    /**
     * Synchronized so that only one connection is opened. The connection type comes from the
     * configured db type; an unknown type exits with status 2.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
            DbConfig config = new DbConfig();
            DbConnection dbConnection = null;
            if (config.settings.getDbType().equals("msaccess"))
                dbConnection = new OdbcConnection();
            else if (config.settings.getDbType().equals("mysql"))
                dbConnection = new MySqlConnection();
            else if (config.settings.getDbType().equals("derby"))
                dbConnection = new DerbyConnection();
            else if (config.settings.getDbType().equals("informix"))
                dbConnection = new InformixConnection();
            else if (config.settings.getDbType().equals("sqlite"))
                dbConnection = new SqliteConnection();
            else {
                System.err.println("Unknown db type in sql.cfg");
                System.exit(2);
            }
            // once configured, assign the DbConnection single instance to this single instance
            instance.connection = dbConnection.connection;
        }
        return instance;
    }
    
    public final Connection getConnection() {
        return connection;
    }
    
    /*
     * Returns a PreparedStatement for the given sql statement
     */
    public final PreparedStatement prepareStatement(String sql) {
        PreparedStatement preparedStatement = null;
        try {
            // Returns null when preparing fails, so callers must check the result before executing
            // it.
            preparedStatement = connection.prepareStatement(sql);
        } catch (SQLException ex) {
            Logger.getLogger(DbManager.class.getName()).log(Level.SEVERE, null, ex);
        }
		
		return preparedStatement;
	}
    
    //close ResultSet connection
    public static void closeResultSet(ResultSet resultSet) {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (Exception ex) {
		}
	}
    
    /*
     * Returns ResultSet for the given sql query statement
     */
    public final ResultSet executeQuery(String sql) {
		// Any query failure ends the application with status 1 after the dialog, so callers never
		// receive null from a failed query. The Statement stays open while the ResultSet is in
		// use and closes with it.
		ResultSet resultset = null;
		Statement statement;
		try {
			statement = connection.createStatement();
			statement.closeOnCompletion();
			resultset = statement.executeQuery(sql);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, 
					"Va rugam verificati conexiunea cu serverul de baze de date", 
					"Eroare conectare Baza De Date", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		
		return resultset;
		
	}
    
    /*
     * Returns how many rows were affected
     */
    public final int executeUpdate(String sql) {
		// Returns the affected-row count. A failure exits with status 1, so the -1 return is
		// reached only if exit does not terminate the process.
		try (Statement statement = connection.createStatement()) {
			return statement.executeUpdate(sql);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, 
					"Va rugam verificati conexiunea cu serverul de baze de date", 
					"Eroare conectare Baza De Date", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		
		return -1;
	}
    
    /*
     * SQL Transactions to be used when multiple statements should be commited or not at the same time
     */
    public final void beginTransaction() {
        try {
            // Statements stay uncommitted until commitTransaction or rollbackTransaction is
            // called.
            connection.setAutoCommit(false);
        } catch (SQLException ex) {
            Logger.getLogger(DbManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public final boolean commitTransaction() {
        try {
            // If the commit throws, the transaction is rolled back, auto-commit is restored and
            // false is returned.
            connection.commit();
            connection.setAutoCommit(true);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(DbManager.class.getName()).log(Level.SEVERE, null, ex);
            rollbackTransaction();
            return false;
        }
    }
    
    // rolls back the transaction and restores auto-commit
    public final void rollbackTransaction() {
        try {
            connection.rollback();
            try {
                // Restoring auto-commit is attempted only if the rollback succeeded.
                connection.setAutoCommit(true);
            } catch (SQLException ex) {
                Logger.getLogger(DbManager.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(DbManager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
