/*
 * Persists last_check rows, each recording when an appeal-stage file was last checked and whether
 * to keep looking for it (caut), and selects files that are due for another appeal check. The
 * overridden getters give BaseDao the table's SQL, while mapRow and toParams convert between rows
 * and CaseNotice objects, resolving the file through the application's cached case service. The
 * caut column is absent from the CREATE statement and is added by ALTER TABLE when mapRow or
 * findAppealDosare finds it missing.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.CaseNotice;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.AppealCheckEntry;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LastCheckDao extends BaseDao {

    @Override
    protected final void onInit() {
    }
    /**
     * Obtained once in the constructor; mapRow uses it to turn the stored file id into a Dosar.
     */
    private AppContext appContext;

    public LastCheckDao() {
        appContext = AppContext.getInstance();
    }

    @Override
    protected final String getSelectAllSql() {
        return "SELECT *  FROM last_check";
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO last_check (dosar,data_ora,caut) VALUES (?,?,?)";
    }

    @Override
    protected final String getUpdateSql() {
        return "UPDATE last_check SET dosar=?,data_ora=?,caut=? WHERE ID=?";
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM last_check WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM last_check";
    }

    @Override
    public final Entity mapRow(final ResultSet resultSet) throws SQLException {
        CaseNotice caseNotice;
        // Stays 0 when the result set has no id column, so toParams later treats the notice as
        // having no ID.
        int id = 0;
        // Defaults to true, which matches the DEFAULT 1 the column gets when it is added below, so
        // a row read before the column existed counts as caut.
        boolean caut = true;

        try {
            id = resultSet.getInt("id");
        } catch (SQLException e) {
        }

        Dosar dosar;

        // The file is resolved through the cached case service rather than by a join in the SQL.
        dosar = appContext.getDataCache().getCaseService().getById(resultSet.getInt("dosar"));


        Timestamp ts = AppUtils.parseIsoDateTime(resultSet.getString("data_ora"));
        try {
            caut = resultSet.getInt("caut") == 1;
        } catch (SQLException e) {
            // older databases lack the caut column
            DbManager.getInstance().executeUpdate("ALTER TABLE last_check ADD COLUMN caut INTEGER DEFAULT 1;");
        }
        caseNotice = new CaseNotice(ts, dosar, caut);
        caseNotice.setId(id);
        return caseNotice;
    }

    @Override
    public final Map toParams(final Entity entity) {
        Map params;
        final CaseNotice caseNotice = (CaseNotice) entity;
        // A LinkedHashMap keeps insertion order, matching the placeholder order dosar, data_ora,
        // caut and then ID in the insert and update SQL.
        params = new LinkedHashMap();
        params.put("dosar", caseNotice.getCaseFile().getId());
        params.put("data_ora", AppUtils.formatIsoDateTime(caseNotice.getDate()));
        // The boolean from isSent is stored as caut; mapRow reads it back as true only for the
        // integer 1.
        params.put("caut", caseNotice.isSent());
        // ID is added only for a stored entity, so a new one yields the three insert parameters
        // and a saved one the four update parameters.
        if (entity.getId() > 0) {
            params.put("ID", entity.getId());
        }
        return params;
    }

    public final CaseNotice findLatestByDosar(final int dosar) {
        ResultSet rs;
        PreparedStatement ps;
        CaseNotice caseNotice = null;
        try {
            // Newest first with LIMIT 1, so the loop maps at most one row; the result is null when
            // the file has no check or the query fails.
            ps = DbManager.getInstance().prepareStatement("SELECT * FROM last_check WHERE dosar=? ORDER BY data_ora DESC LIMIT 1");
            ps.setInt(1, dosar);
            rs = ps.executeQuery();
            while (rs.next()) {
                caseNotice = (CaseNotice) mapRow(rs);
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(LastCheckDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return caseNotice;
    }

    @Override
    public final String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS last_check (id INTEGER PRIMARY KEY ,dosar INTEGER NOT NULL ,data_ora DATETIME,FOREIGN KEY(dosar) REFERENCES dosar(id) ON DELETE CASCADE)";
    }

    /**
     * Returns AppealCheckEntry items for files under a Recurs or Apel appeal whose latest hearing is
     * 0 to 130 days old and ended in a solution other than adjournment or unspecified.
     */
    public static List findAppealDosare() {
        List list = Collections.synchronizedList(new ArrayList());
        ResultSet rs = DbManager.getInstance().executeQuery("PRAGMA table_info(last_check)");
        boolean cautExists = false;
        try {
            while (rs.next()) {
                String s = rs.getString("name");
                if (s.trim().equalsIgnoreCase("caut")) {
                    cautExists = true;
                }
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(LastCheckDao.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Adding the column before the main query keeps its caut=1 test from failing on databases
        // created without it.
        if (!cautExists) {
            DbManager.getInstance().executeUpdate("ALTER TABLE last_check ADD COLUMN caut INTEGER DEFAULT 1;");
        }
        // A file is included if it has never been checked, or if its latest check is marked caut=1
        // and is at least 8 whole hours old; only the appeal with the newest dataDeclarare is
        // joined.
        rs = DbManager.getInstance().executeQuery("SELECT d.id,(julianday(date('now'))-julianday(s.dataSedinta)) AS nrZileTrecute,"
                + "(d.numar||'/'||d.institutieId||'/'||d.an|| COALESCE(d.rest,'')) AS nrDosar,"
                + "d.institutieCurentaId,i.denumireSoap,i.judetId,s.dataSedinta,j.denumire from dosar d"
                + " INNER JOIN institutie i ON d.institutieCurentaId=i.institutieId"
                + " INNER JOIN sedinta s ON d.id=s.dosar"
                + " INNER JOIN judet j ON j.id=i.judetId"
                + " INNER JOIN caleAtac ca ON ca.dosar=d.id"
                + " WHERE s.dataSedinta=(select max(dataSedinta) FROM sedinta WHERE dosar=d.id) AND date(s.dataSedinta) <=date('now') AND s.tipSolutie NOT IN('Amână pronun\u0163area','Nespecificata','Amână cauza')"
                + " AND nrZileTrecute<=130 AND (d.id "
                + "NOT IN (SELECT dosar FROM last_check where dosar=d.id)"
                + " OR (SELECT (strftime('%s',datetime('now','localtime')) - strftime('%s',data_ora))/3600 as nrOre FROM last_check where nrOre>=8 AND dosar=d.id AND caut=1"
                + " AND data_ora=(SELECT MAX(data_ora) FROM last_check WHERE dosar=d.id)))"
                + " AND ca.dataDeclarare=(select max(cd.dataDeclarare) from caleAtac cd where cd.dosar=d.id)"
                + " AND ca.tipCaleAtac in ('Recurs','Apel')");
        try {
            // nrZileTrecute is days from the hearing date to today, truncated by getInt; a hearing
            // 131 days back is filtered out and one 130 days back is kept, while nrOre uses
            // integer division, so a check 7.9 hours old counts as 7 and the file is not yet due.
            while (rs.next()) {
                int id = rs.getInt("id");
                int judetId = rs.getInt("judetId");
                String nr = rs.getString("nrDosar");
                int nrZile = rs.getInt("nrZileTrecute");
                String court = rs.getString("denumireSoap");
                int institutieCurentaId = rs.getInt("institutieCurentaId");
                String judet = rs.getString("denumire");
                // Each row becomes one entry; the court name comes from institutie.denumireSoap
                // and the county name from judet.denumire.
                list.add(new AppealCheckEntry(id, nr, institutieCurentaId, court, judetId, nrZile, judet));
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(LastCheckDao.class.getName()).log(Level.SEVERE, null, ex);
        }

        // If reading fails midway, the rows read before the error are still returned.
        return list;
    }
}
