/*
 * Supplies BaseDao with the SQL and row mapping for the tip_actiune table, whose rows pair a
 * numeActiune with a descriereActiune. mapRow builds an ActionType from those two columns, and
 * toParams turns an ActionType back into them for the insert and update statements.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.ActionType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TipActiuneDao extends BaseDao {

    public TipActiuneDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String sql = "SELECT * "
                + " FROM tip_actiune";
        return sql;
    }

    @Override
    protected final String getInsertSql() {
        String sql = "INSERT INTO tip_actiune (numeActiune,descriereActiune) "
                + "VALUES (?,?)";
        return sql;
    }

    @Override
    protected final String getUpdateSql() {
        String sql = "UPDATE tip_actiune "
                + "SET numeActiune=?,descriereActiune=? "
                + "WHERE ID=?";
        return sql;
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM tip_actiune WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM tip_actiune";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        String name = rs.getString("numeActiune");
        String description = rs.getString("descriereActiune");

        // Rows map onto ActionType: numeActiune gives the name, descriereActiune the description.
        // The id column is never read, so mapped entities keep the id ActionType starts with.
        return new ActionType(name, description);
    }

    @Override
    public final Map toParams(Entity entity) {
        // Name and description are put in the column order of getInsertSql; ID is added last, and
        // only when the entity already has a positive id, to fill the WHERE ID=? of getUpdateSql.
        Map map = new LinkedHashMap();
        ActionType actionType = (ActionType) entity;
        map.put("numeActiune", actionType.getName());
        map.put("descriereActiune", actionType.getDescription());
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    @Override
    public final String getCreateTableSql() {
        // No column is declared NOT NULL, and the id has no AUTOINCREMENT; because the insert SQL
        // leaves the id out, SQLite picks the integer primary key for each new row.
        return "CREATE TABLE  IF NOT EXISTS tip_actiune ("
                + "id integer PRIMARY KEY,"
                + "numeActiune varchar(100) ,"
                + "descriereActiune varchar(1000))";
    }
}
