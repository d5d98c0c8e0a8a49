package com.norbetro.dosarejuridice.sql;

import java.sql.Connection;

/*
 * Abstract class for the connection to a database.
 *
 */
public abstract class DbConnection {
    
    /**
     * Set by the constructor of each subclass; it stays null when connecting fails.
     */
    public Connection connection = null;

}
