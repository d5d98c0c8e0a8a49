/*
 * Maps rows of judet to County objects holding a name and codAuto and back, and gives BaseDao the
 * table's SQL. The class adds no queries of its own, so every read and write goes through the
 * inherited BaseDao operations.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.County;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DAO for judet; each row is mapped to a County of name and car code.
 */
public final class JudetDao extends BaseDao {

    public JudetDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
      
    }

    @Override
    protected final String getSelectAllSql() {
        String selectQuery = "SELECT * "
                + " FROM judet";
        return selectQuery;
    }

    @Override
    protected final String getInsertSql() {
        String insertQuery = "INSERT INTO judet (denumire,codAuto) "
                + "VALUES (?,?)";
        return insertQuery;
    }

    @Override
    protected final String getUpdateSql() {
        String updateQuery = "UPDATE judet SET denumire=?,codAuto=? WHERE ID=?";
        return updateQuery;
    }

    @Override
    protected final String getDeleteSql() {
        String deleteQuery = "DELETE FROM judet WHERE ID=?";
        return deleteQuery;
    }

    @Override
    protected final String getMaxIdSql() {
        String getMaxId = "SELECT MAX(ID) FROM judet";
        return getMaxId;
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        String name = rs.getString("denumire");
        String codAuto=rs.getString("codAuto");
        County county = new County(name,codAuto);
        // The id keys the county's courts (institutie.judetId).
        county.setId(rs.getInt("id"));
        return county;
    }

    @Override
    public final Map toParams(Entity dm) {
        County row = (County) dm;
        // denumire and codAuto follow the insert's column order. ID comes last, and only for saved
        // counties, matching the update's WHERE ID=?.
        Map<String, Object> rowParams = new LinkedHashMap<String, Object>();
        rowParams.put("denumire", row.getName());
        rowParams.put("codAuto", row.getValue());
        if (dm.getId() > 0) {
            rowParams.put("ID", dm.getId());
        }
        return rowParams;
    }

    @Override
    public final String getCreateTableSql() {
        // codAuto is optional and at most three characters. The id is assigned by AUTOINCREMENT,
        // since the insert SQL does not list it.
        return "CREATE TABLE  IF NOT EXISTS \"judet\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT " +
                " NOT NULL , \"denumire\" varchar(150) not null,\"codAuto\" varchar(3))";
    }
}
