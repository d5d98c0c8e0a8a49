/*
 * Command-line utility that lists the user tables through DbManager, asks for confirmation in a
 * Swing dialog, drops each table from the APP schema and then counts the tables again. The queries
 * use the Derby system catalog. main prints a message only when the final count is zero.
 */
package com.norbetro.dosarejuridice.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/*
 * DROPS a whole schema (all its tables with all their content) 
 * from the database
 * *** BE CAREFUL WITH THIS ! ALL DATA LOST !!! ***
 */
public class DropSchemaContent {
    
    /**
     * Filled by dropAllTables and never cleared, so it holds every table name read in this run.
     */
    private static ArrayList<String> tableNames = new ArrayList<>();
    
    /* 
     * Drops all the tables from the database after confirmation.
     * Returns true if no table is left.
     * ALL DATA LOST !
     */
    private static boolean dropAllTables() {
        boolean empty = false;
        //get all tables in db
        String selectTableNamesSql = "SELECT TABLENAME FROM SYS.SYSTABLES WHERE TABLETYPE='" + "T" + "'";
        int table_count = 0;
        // executeQuery ends the program on failure, so tables is not null here.
        ResultSet tables = DbManager.getInstance().executeQuery(selectTableNamesSql);
        try {
            while (tables.next()) {
                ++table_count;
                tableNames.add(tables.getString(1));
            }
            tables.close();
            
        } catch (SQLException ex) {
            Logger.getLogger(DropSchemaContent.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // With no tables there is nothing to confirm, and the method goes straight to the recount.
        if (table_count > 0) {
            int confirm = JOptionPane.showConfirmDialog(null, 
                "<html><font color='red'><b>Stergeti cele " 
                    + table_count + " de tabele din baza de date ?"
                    + "<br>Datele nu mai pot fi recuperate !</b></font></html>", 
                    "Atentie !",
                    JOptionPane.YES_NO_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                for (String currentTable : tableNames) {
                    // Every listed table is dropped from APP, whatever schema it came from. Each
                    // drop runs in its own statement, so one failure is logged and the loop goes
                    // on to the next table.
                    String sql = "DROP TABLE APP." + currentTable;
                    try (PreparedStatement deleteStat = DbManager.getInstance().getConnection().prepareStatement(sql)) {
                        // DDL returns an update count of 0
                        int truncatedTables = deleteStat.executeUpdate();
                        if (truncatedTables == 0) {
                            System.err.println("Tabelul " + currentTable + " a fost sters cu succes !");
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(DropSchemaContent.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
        
        //check to see if database is empty
        String checkIfDbIsEmptySql = "SELECT COUNT(TABLENAME) FROM SYS.SYSTABLES WHERE TABLETYPE='" + "T" + "'";
        ResultSet rs = DbManager.getInstance().executeQuery(checkIfDbIsEmptySql);
        int tableCount = 0;
        try {
            if (rs.next()) {
                tableCount = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(DropSchemaContent.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // True when no tables remain, which also holds when there were none at the start;
        // answering No leaves the count above zero and returns false.
        if (tableCount == 0) {
            empty = true;
        }
        
        return empty;
    }
    

    public static void main(String[] args) {
        
        boolean deleted = DropSchemaContent.dropAllTables();
        if (deleted)
            System.err.println("Am sters tot :)");
        
        
    }
    
}
