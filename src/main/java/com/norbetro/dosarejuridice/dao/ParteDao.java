/*
 * Supplies BaseDao with the SQL and row mapping for the parte table, where each row links a nume,
 * a calitate text and a proprie flag to one dosar row. mapRow turns a result row into a Parte, and
 * toParams turns a Parte back into column values, so the two must agree on column names and on
 * proprie being stored as 1 or 0. findByDosar and findTopByDosar run their own prepared queries
 * through DbManager and reuse mapRow for each row.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParteDao extends BaseDao {

    public ParteDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String sql = "SELECT * " + " FROM parte";
        return sql;
    }

    @Override
    protected final String getInsertSql() {
        String sql = "INSERT INTO parte (dosar,nume,calitate,proprie) " + "VALUES (?,?,?,?)";
        return sql;
    }

    @Override
    protected final String getUpdateSql() {
        String sql = "UPDATE parte " + "SET dosar=?,nume=?,calitate=?,proprie=? " + "WHERE ID=?";
        return sql;
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM parte WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM parte";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        Parte parte;
        int id = 0;
        try {
            // The id is read in its own try block so that a result set without an id column still
            // maps, and the Parte then keeps id 0.
            id = rs.getInt("id");
        } catch (SQLException e) {
            // keep 0 when the id column cannot be read
        }

        int dosarId = rs.getInt("dosar");
        String numeParte = rs.getString("nume");
        String calitate = rs.getString("calitate");
        // Only the integer 1 counts as true; 0, any other number, and SQL NULL (which getInt reads
        // as 0) all give false.
        boolean proprie = rs.getInt("proprie") == 1;

        parte = new Parte(dosarId, numeParte, calitate, proprie);
        parte.setId(id);

        return parte;
    }

    @Override
    public final Map toParams(Entity entity) {
        // Keys go in the same order as the placeholders in getInsertSql, and the LinkedHashMap
        // keeps that order; ID is added last, and only for a positive id, so it lines up with the
        // trailing WHERE ID=? of getUpdateSql.
        Map map = new LinkedHashMap();
        Parte parte = (Parte) entity;
        map.put("dosar", parte.getDosar());
        map.put("nume", parte.getNumeParte());
        map.put("calitate", parte.getCalitate());
        map.put("proprie", parte.isProprie() ? 1 : 0);
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    public final List findByDosar(int dosarId) {
        List resList = new ArrayList();
        try {
            PreparedStatement stmt = DbManager.getInstance().prepareStatement("SELECT * FROM parte WHERE dosar=?");
            stmt.setInt(1, dosarId);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                resList.add(((Parte) mapRow(rs)));
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            // On a database error the failure is logged and the rows read so far, possibly none,
            // are returned instead of an exception.
            Logger.getLogger(ParteDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    public final List findTopByDosar(int dosarId) {
        // Rows with proprie 1 sort ahead of those with 0, and at most two rows come back. For a
        // case whose parties are A(0), B(1) and C(0), the result starts with B, followed by one of
        // A or C.
        String sql = "SELECT * FROM parte WHERE dosar=? ORDER BY proprie DESC LIMIT 2";
        List resList = new ArrayList();
        PreparedStatement stmt = DbManager.getInstance().prepareStatement(sql);
        try {
            stmt.setInt(1, dosarId);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                Parte parte = (Parte) mapRow(rs);
                resList.add(parte);
            }
        } catch (SQLException ex) {
            Logger.getLogger(ParteDao.class.getName()).log(Level.SEVERE, null, ex);
        }

        return resList;
    }

    @Override
    public final String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS \"parte\" ("
                + "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL , "
                + "\"dosar\" INTEGER NOT NULL , "
                + "\"nume\" varchar(500), "
                + "\"calitate\" varchar(150), "
                + "\"proprie\" INTEGER DEFAULT 0, "
                + "FOREIGN KEY(dosar) REFERENCES dosar(id) ON DELETE CASCADE)";
    }
}
