/*
 * Holds the type, url, user and password of the database connection as plain strings. The
 * constructor has package access, so only code in this package (SqlConfig) can make one, and no
 * setter changes the values afterwards.
 */
package com.norbetro.dosarejuridice.settings;

/**
 * The database connection settings read from sql.cfg.
 */
public final class DbSettings {

    private String dbType;
    /**
     * May be null when sql.cfg has no url key; SqlConfig gives the other three an empty string
     * instead.
     */
    private String url;
    private String user;
    private String password;

    DbSettings(String dbType, String url, String user, String password) {
        this.dbType = dbType;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getDbType() {
        return dbType;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
