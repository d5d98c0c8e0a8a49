/*
 * Maps the categorieCaz table to Categoriecaz objects, each holding a category name and its
 * space-free form, through the BaseDao SQL hooks, toParams and mapRow. findByName adds a lookup
 * that matches a category name whatever its spaces and letter case.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Categoriecaz;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DAO for categorieCaz, the case categories the courts' portal returns.
 */
public class CaseCategoryDao extends BaseDao {

    public CaseCategoryDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        return "SELECT * FROM categorieCaz";
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO categorieCaz (categorieCazNoSpace,categorieCaz) VALUES (?,?)";
    }

    @Override
    protected final String getUpdateSql() {
        return "UPDATE categorieCaz SET categorieCazNoSpace=?,categorieCaz=? WHERE ID=?";
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM categorieCaz WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM categorieCaz";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        Categoriecaz categorie = new Categoriecaz(rs.getString("categorieCazNoSpace"), rs.getString("categorieCaz"));
        categorie.setId(rs.getInt("id"));
        return categorie;
    }

    @Override
    public final Map toParams(Entity entity) {
        Map map = new LinkedHashMap();
        Categoriecaz categorie = (Categoriecaz) entity;
        // The space-free form is stored next to the name, and findByName matches against it alone.
        map.put("categorieCazNoSpace", categorie.getCategoriecaznospace());
        map.put("categorieCaz", categorie.getCategoriecaz());
        // ID is added only for a stored row, so an update gets three values with ID last, matching
        // WHERE ID=?.
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    /**
     * Matches the name lower-cased and without spaces, as StadiuProcesualDao.findByNoSpace does;
     * null when nothing matches.
     */
    public final Categoriecaz findByName(String name) {
        Categoriecaz categorie = null;
        try {
            PreparedStatement stmt = DbManager.getInstance().prepareStatement("SELECT * FROM categorieCaz "
                    + "WHERE lower(categorieCazNoSpace)=replace(lower(?),' ','')");
            stmt.setString(1, name);
            ResultSet rs = stmt.executeQuery();
            // Each matching row overwrites the one before, so with duplicates the last row
            // returned wins; no match, or an SQL error, leaves null.
            while (rs.next()) {
                categorie = (Categoriecaz) mapRow(rs);
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(CaseCategoryDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return categorie;
    }

    @Override
    public final String getCreateTableSql() {
        // The id has no AUTOINCREMENT, unlike the other tables here, and the insert gives no id,
        // so SQLite assigns one as the row id.
        return "CREATE TABLE IF NOT EXISTS \"categorieCaz\" (\"id\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"categorieCazNoSpace\" varchar(150), \"categorieCaz\" varchar(150))";
    }
}
