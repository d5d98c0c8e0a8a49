/*
 * Maps the caleAtac table to Caleatac objects through the BaseDao hooks, keeping the declaration
 * date as ISO text that may be null. save is overridden to avoid duplicates: before an unsaved
 * appeal reaches BaseDao.save, the case's stored appeals are read through findByDosar, and one
 * that matches on date, party and kind lends its id, so the base save gets a positive id in place
 * of a new row. findByDosar lists a case's appeals ordered by declaration date.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Caleatac;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DAO for caleAtac, the appeals declared in a case.
 */
public class AppealDao extends BaseDao {

    public AppealDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        return "SELECT * FROM caleAtac";
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO caleAtac (dosar,dataDeclarare,parteDeclaratoare,tipCaleAtac) VALUES (?,?,?,?)";
    }

    @Override
    protected final String getUpdateSql() {
        return "UPDATE caleAtac SET dosar=?,dataDeclarare=?,parteDeclaratoare=?,tipCaleAtac=? WHERE ID=?";
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM caleAtac WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM caleAtac";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        // A null date column gives a null date instead of reaching the parse.
        String data = rs.getString("dataDeclarare");
        Date dataDeclarare = data == null ? null : new Date(AppUtils.parseIsoDate(data).getTime());
        Caleatac cale = new Caleatac(rs.getInt("dosar"), dataDeclarare, rs.getString("parteDeclaratoare"), rs.getString("tipCaleAtac"));
        cale.setId(rs.getInt("id"));
        return cale;
    }

    @Override
    public final Map toParams(Entity entity) {
        Map map = new LinkedHashMap();
        Caleatac cale = (Caleatac) entity;
        map.put("dosar", cale.getDosarId());
        // The null check mirrors mapRow, so a missing date is stored as NULL and read back as
        // null.
        map.put("dataDeclarare", cale.getDataDeclarare() == null ? null : AppUtils.formatIsoDate(cale.getDataDeclarare()));
        map.put("parteDeclaratoare", cale.getParteDeclaratoare());
        map.put("tipCaleAtac", cale.getTipCaleAtac());
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    /**
     * An appeal already stored for the same case, date, party and kind is updated, not added again.
     */
    @Override
    public final boolean save(Entity entity) {
        Caleatac cale = (Caleatac) entity;
        // Only new rows (id zero or less) are matched; an appeal that already has an id goes to
        // the base save as it is.
        if (cale.getId() <= 0) {
            for (Object o : findByDosar(cale.getDosarId())) {
                Caleatac old = (Caleatac) o;
                // Compared through String.valueOf so two nulls match ("null" equals "null") and a
                // null never throws; dates compare by their text form, such as 2015-03-01.
                if (String.valueOf(old.getDataDeclarare()).equals(String.valueOf(cale.getDataDeclarare()))
                        && String.valueOf(old.getParteDeclaratoare()).equals(String.valueOf(cale.getParteDeclaratoare()))
                        && String.valueOf(old.getTipCaleAtac()).equals(String.valueOf(cale.getTipCaleAtac()))) {
                    // The loop does not stop at a match, so with several matching rows the last
                    // one in date order supplies the id.
                    cale.setId(old.getId());
                }
            }
        }
        return super.save(cale);
    }

    public final List findByDosar(int dosarId) {
        List resList = new ArrayList();
        try {
            PreparedStatement stmt = DbManager.getInstance().prepareStatement("SELECT * FROM caleAtac WHERE dosar=? ORDER BY dataDeclarare");
            // Bound as an int; on an SQL error the error is logged and the rows read so far are
            // returned.
            stmt.setInt(1, dosarId);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                resList.add(mapRow(rs));
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(AppealDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    @Override
    public final String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS \"caleAtac\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + "\"dosar\" INTEGER NOT NULL ,\"dataDeclarare\" DATETIME,\"parteDeclaratoare\" varchar(500),"
                + "\"tipCaleAtac\" varchar(100),FOREIGN KEY(dosar) REFERENCES dosar(id) ON DELETE CASCADE)";
    }
}
