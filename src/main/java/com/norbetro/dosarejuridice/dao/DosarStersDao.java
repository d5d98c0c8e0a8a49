/*
 * Gives BaseDao the SQL for dosar_sters and converts its rows to DeletedCase objects and back; the
 * class defines no extra queries. Both data columns are read and written as plain text with no
 * parsing, so stored values are exactly what the DeletedCase held.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.DeletedCase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DAO for dosar_sters; each row is a DeletedCase of case number text and action date text.
 */
public final class DosarStersDao extends BaseDao {

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String selectQuery = "SELECT * "
                + " FROM dosar_sters";
        return selectQuery;
    }

    @Override
    protected final String getInsertSql() {
        String insertQuery = "INSERT INTO dosar_sters (numar_dosar,dataActiune) "
                + "VALUES (?,?)";
        return insertQuery;
    }

    @Override
    protected final String getUpdateSql() {
        String updateQuery = "UPDATE dosar_sters SET numar_dosar=?,dataActiune=? WHERE ID=?";
        return updateQuery;
    }

    @Override
    protected final String getDeleteSql() {
        String deleteQuery = "DELETE FROM dosar_sters WHERE ID=?";
        return deleteQuery;
    }

    @Override
    protected final String getMaxIdSql() {
        String getMaxId = "SELECT MAX(ID) FROM dosar_sters";
        return getMaxId;
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        // Starts at 0, so a result set lacking id still maps, and toParams then treats the entity
        // as new.
        int id=0;
        try{
            id=rs.getInt("id");
        }catch(SQLException e){
            
        }
        String nr = rs.getString("numar_dosar");
        String dataActiune=rs.getString("dataActiune");
        DeletedCase np=new DeletedCase(nr, dataActiune);
        np.setId(id);
        return np;
    }

    @Override
    public final Map toParams(Entity dm) {
        DeletedCase np = (DeletedCase) dm;
        // Values follow the insert's two columns. A saved entity (id above 0) adds ID last, to
        // fill the update's WHERE ID=?.
        Map<String, Object> rowParams = new LinkedHashMap<String, Object>();
        rowParams.put("numar_dosar", np.getNumber());
        rowParams.put("dataActiune", np.getDate());
        if (dm.getId() > 0) {
            rowParams.put("ID", dm.getId());
        }
        return rowParams;
    }
    
    @Override
    public final String getCreateTableSql() {
        // Both data columns allow null, and the date is stored as text exactly as held in the
        // DeletedCase.
        return "CREATE TABLE IF NOT EXISTS dosar_sters (" +
        		"id INTEGER PRIMARY KEY ," +
        		"numar_dosar  VARCHAR(250)  ,dataActiune DATETIME)";
    }
}
