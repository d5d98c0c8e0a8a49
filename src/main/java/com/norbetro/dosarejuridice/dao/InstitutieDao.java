/*
 * Maps rows of institutie to Court objects and back, gives BaseDao the table's SQL, and adds two
 * single-row lookups: one by court code and one by the denumireSoap name. Each lookup runs a
 * prepared query through DbManager and maps the rows with mapRow. The insert leaves the
 * AUTOINCREMENT id to the database and writes the court code, both names and the county id judetId
 * from the Court.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DAO for institutie; Court objects carry institutieId as their code and the table's own id
 * primary key as their entity id.
 */
public class InstitutieDao extends BaseDao {

    public InstitutieDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String selectQuery = "SELECT * "
                + " FROM institutie";
        return selectQuery;
    }

    @Override
    protected final String getInsertSql() {
        String insertQuery = "INSERT INTO institutie (institutieId,denumireInstitutie,denumireSoap,judetId) "
                + "VALUES (?,?,?,?)";
        return insertQuery;
    }

    @Override
    protected final String getUpdateSql() {
        String updateQuery = "UPDATE institutie SET institutieId=?,denumireInstitutie=?,denumireSoap=?,judetId=? WHERE ID=?";
        return updateQuery;
    }

    @Override
    protected final String getDeleteSql() {
        String deleteQuery = "DELETE FROM institutie WHERE ID=?";
        return deleteQuery;
    }

    @Override
    protected final String getMaxIdSql() {
        String getMaxId = "SELECT MAX(ID) FROM institutie";
        return getMaxId;
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        // The Court code comes from institutieId and its entity id from the id column, which update
        // and delete SQL filter on, so the two keys must not be mixed.
        int id = rs.getInt("institutieId");
        String denumire = rs.getString("denumireInstitutie");
        String denumireSoap=rs.getString("denumireSoap");
        int judId=rs.getInt("judetId");
        Court col = new Court(id, denumire, denumireSoap, judId);
        col.setId(rs.getInt("id"));
        return col;
    }

    @Override
    public final Map toParams(Entity dm) {
        Court c = (Court) dm;
        // Values follow the insert's column order. ID is appended only for saved courts, matching
        // the update's WHERE ID=? placed last.
        Map<String, Object> rowParams = new LinkedHashMap<String, Object>();
        rowParams.put("institutieId", c.getCourtId());
        rowParams.put("denumireInstitutie", c.getName());
        rowParams.put("denumireSoap",c.getSoap());
        rowParams.put("judetId",c.getParentId());
        if (dm.getId() > 0) {
            rowParams.put("ID", dm.getId());
        }
        return rowParams;
    }

    /**
     * Looks up by court code, not by the id primary key. institutieId is not unique in the schema,
     * so when several rows share it the last one read wins. Returns null when no row matches or
     * the query fails.
     */
    public final Court findByInstitutieId(int ID) {
        String query = "SELECT * FROM institutie WHERE institutieId=?";
        PreparedStatement pstm = DbManager.getInstance().prepareStatement(query);
        Court inst = null;
        try {
            pstm.setInt(1, ID);
            ResultSet rs = pstm.executeQuery();
            while (rs.next()) {
                inst = (Court) this.mapRow(rs);
            }
            rs.close();
            pstm.close();
        } catch (SQLException ex) {
            Logger.getLogger(InstitutieDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return inst;
    }

    /**
     * Exact match on denumireSoap. As in findByInstitutieId, the last matching row wins, and null
     * means no match or an SQL error.
     */
    public final Court findByDenumireSoap(String name){
        String query = "SELECT * FROM institutie WHERE denumireSoap=?";
        PreparedStatement pstm = DbManager.getInstance().prepareStatement(query);
        Court inst = null;
        try {
            pstm.setString(1, name);
            ResultSet rs = pstm.executeQuery();
            while (rs.next()) {
                inst = (Court) this.mapRow(rs);
            }
            rs.close();
            pstm.close();
        } catch (SQLException ex) {
            Logger.getLogger(InstitutieDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return inst;
    }

    @Override
    public final String getCreateTableSql() {
        // denumireSoap is the only nullable data column, and judetId links each court to the id of
        // a judet row.
        return "CREATE TABLE IF NOT EXISTS \"institutie\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT " +
        		" NOT NULL , \"institutieId\" INTEGER NOT NULL , \"denumireInstitutie\" varchar(250) not null," +
                        " \"denumireSoap\" varchar(250),\"judetId\" integer not null)";
    }
}
