/*
 * Supplies BaseDao with the SQL and row mapping for the stadiuProcesual table, which pairs a
 * stadiu text with a stadiuNoSpace key. mapRow and toParams convert between rows and
 * Stadiuprocesual objects. findByNoSpace looks a row up by that key with its own prepared query on
 * DbManager and reuses mapRow for the result.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Stadiuprocesual;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StadiuProcesualDao extends BaseDao {

    public StadiuProcesualDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String sql = "SELECT * "
                + " FROM stadiuProcesual";
        return sql;
    }

    @Override
    protected final String getInsertSql() {
        String sql = "INSERT INTO stadiuProcesual (stadiuNoSpace,stadiu) "
                + "VALUES (?,?)";
        return sql;
    }

    @Override
    protected final String getUpdateSql() {
        String sql = "UPDATE stadiuProcesual "
                + "SET stadiuNoSpace=?,stadiu=? "
                + "WHERE ID=?";
        return sql;
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM stadiuProcesual WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM stadiuProcesual";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        Stadiuprocesual stadiuProcesual;
        String stadiuNoSpace = rs.getString("stadiuNoSpace");
        String stadiu = rs.getString("stadiu");
        int id = 0;
        try {
            // The id is read inside its own try block so that a missing id column leaves the
            // default 0 instead of failing the mapping.
            id = rs.getInt("id");
        } catch (SQLException e) {
            // keep 0 when the id column cannot be read
        }

        stadiuProcesual = new Stadiuprocesual(stadiuNoSpace, stadiu);
        stadiuProcesual.setId(id);

        return stadiuProcesual;
    }

    @Override
    public final Map toParams(Entity entity) {
        // Values follow the placeholder order of getInsertSql; ID is appended only for a positive
        // id, matching the final WHERE ID=? of getUpdateSql.
        Map map = new LinkedHashMap();
        Stadiuprocesual stadiuProcesual = (Stadiuprocesual) entity;
        map.put("stadiuNoSpace", stadiuProcesual.getStadiunospace());
        map.put("stadiu", stadiuProcesual.getStadiu());
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    public final Stadiuprocesual findByNoSpace(String stad) {
        Stadiuprocesual stadiu = null;
        try {
            PreparedStatement stmt = DbManager.getInstance().prepareStatement("SELECT * FROM stadiuProcesual "
                    + "WHERE lower(stadiuNoSpace)=replace(lower(?),' ','')");
            stmt.setString(1, stad);
            ResultSet rs = stmt.executeQuery();
            // When several rows match, the last one read wins; the result stays null when no row
            // matches or the query fails.
            while (rs.next()) {
                stadiu = (Stadiuprocesual) mapRow(rs);
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(StadiuProcesualDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return stadiu;
    }

    @Override
    public final String getCreateTableSql() {
        // The id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT; since the insert SQL names
        // no id column, SQLite assigns it. Both text columns default to null.
        return "CREATE TABLE  IF NOT EXISTS \"stadiuProcesual\" ("
                + "\"id\" INTEGER PRIMARY KEY  NOT NULL ,"
                + "\"stadiuNoSpace\" varchar(150) DEFAULT (null) ,"
                + "\"stadiu\" varchar(150) DEFAULT (null) )";
    }
}
