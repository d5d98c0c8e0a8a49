/*
 * Supplies BaseDao with the SQL and row mapping for the sedinta table, which holds one row per
 * hearing of a dosar with its date, estimated time, solution fields, document and complet. mapRow
 * and toParams convert between rows and Sedinta objects, and both use
 * DateFormats.SQLITE_DATE_FORMAT for the date text. The finders select hearings by case, by day or
 * relative to the database clock, while findHearingCounts builds per-day DayKey counts instead.
 * saveOrUpdate first looks for a hearing with the same case, date and time so that a repeated save
 * reuses its id.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.DayKey;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppUtils;

import hirondelle.date4j.DateTime;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SedintaDao extends BaseDao {

    public SedintaDao() {
        AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String sql = "SELECT * " + " FROM sedinta";
        return sql;
    }

    @Override
    protected final String getInsertSql() {
        String sql = "INSERT INTO sedinta (dosar,dataSedinta,oraEstimata,tipSolutie,solutiaPeScurt,document,complet) "
                + "VALUES (?,?,?,?,?,?,?)";
        return sql;
    }

    @Override
    protected final String getUpdateSql() {
        String sql = "UPDATE sedinta "
                + "SET dosar=?,dataSedinta=?,oraEstimata=?,tipSolutie=?,solutiaPeScurt=?,document=?,complet=? "
                + "WHERE ID=?";
        return sql;
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM sedinta WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM sedinta";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        Sedinta sesiune;
        int id = 0;
        try {
            // The id is read separately so that rows without an id column map with id 0.
            id = rs.getInt("id");
        } catch (SQLException e) {
            // keep 0 when the id column cannot be read
        }

        int dosarId = rs.getInt("dosar");
        Date dataSedinta = null;
        try {
            // The text is parsed with the same format that toParams writes; if it does not parse,
            // the error is logged and the hearing gets a null date rather than failing the whole
            // query.
            dataSedinta = new Date(DateFormats.SQLITE_DATE_FORMAT.parse(rs.getString("dataSedinta")).getTime());
        } catch (ParseException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        String oraSedinta = rs.getString("oraEstimata");
        String tipSolutie = rs.getString("tipSolutie");
        String solutieScurt = rs.getString("solutiaPeScurt");
        String document = rs.getString("document");
        String complet = rs.getString("complet");

        sesiune = new Sedinta(dosarId, complet, dataSedinta, oraSedinta, tipSolutie, solutieScurt, document);
        sesiune.setId(id);

        return sesiune;
    }

    @Override
    public final Map toParams(Entity entity) {
        // Insertion order follows the placeholders of getInsertSql, and ID is appended only for a
        // positive id, to fill the WHERE ID=? of getUpdateSql.
        Map map = new LinkedHashMap();
        Sedinta sesiune = (Sedinta) entity;
        map.put("dosar", sesiune.getDosarId());
        map.put("dataSedinta", DateFormats.SQLITE_DATE_FORMAT.format(sesiune.getDataSedinta()));
        map.put("oraEstimata", sesiune.getOraSedinta());
        map.put("tipSolutie", sesiune.getTipSolutie());
        map.put("solutiaPeScurt", sesiune.getSolutieScurt());
        map.put("document", sesiune.getDocument());
        map.put("complet", sesiune.getComplet());
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    public final List findUnresolvedPast() {
        // Picks hearings still marked 'Nespecificata' whose date is past, or that fall today with
        // an estimated time at least two hours ago by SQLite's UTC clock. At 14:30 the bound is
        // '12:30', so a '12:00' hearing matches and a '13:00' one does not. The times are compared
        // as text, so this relies on zero-padded HH:MM values, and equality with date('now') needs
        // dataSedinta stored as bare YYYY-MM-DD.
        String sql = "SELECT * FROM sedinta WHERE tipSolutie='Nespecificata' AND ((date('now')=dataSedinta "
                + "AND strftime('%H:%M',datetime('now','-2 hour'))>=oraEstimata) OR date('now')>dataSedinta)";
        ResultSet rs = DbManager.getInstance().executeQuery(sql);
        List resList = new ArrayList();
        try {
            while (rs.next()) {
                Sedinta sesiune = (Sedinta) mapRow(rs);
                resList.add(sesiune);
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    public final List findUpcomingByDays(int limit) {
        // The day difference must be above -1 and at most limit: with limit 7, a hearing today (0)
        // or seven days ahead (7) is kept, while yesterday's (-1) is not. GROUP BY dosar returns
        // one row per case, and SQLite fills the other columns from one of that case's rows.
        String sql = "SELECT * FROM sedinta WHERE (julianday(dataSedinta)-julianday(date('now')))  > -1 "
                + "AND (julianday(dataSedinta)-julianday(date('now'))) <=? GROUP BY dosar";
        PreparedStatement stmt = DbManager.getInstance().prepareStatement(sql);
        List resList = Collections.synchronizedList(new ArrayList());
        try {

            stmt.setInt(1, limit);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                Sedinta sesiune = (Sedinta) mapRow(rs);
                resList.add(sesiune);
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    public final List findUpcoming() {
        // Returns hearings from today onward in ascending date order; date() on the stored value
        // drops any time of day before the comparison.
        ResultSet rs = DbManager.getInstance().executeQuery("SELECT * FROM sedinta "
                + "WHERE date(dataSedinta) >=date('now') ORDER BY dataSedinta");
        List resList = new ArrayList();
        try {
            while (rs.next()) {
                Sedinta sesiune = (Sedinta) mapRow(rs);
                resList.add(sesiune);
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    public final List findByDosar(int dosarId) {
        List resList = new ArrayList();
        try {
            // Returns the hearings of one case, newest first.
            PreparedStatement stmt = DbManager.getInstance().prepareStatement("SELECT * FROM sedinta WHERE dosar=? ORDER BY dataSedinta DESC");
            stmt.setInt(1, dosarId);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                resList.add(((Sedinta) mapRow(rs)));
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    public static List findHearingCounts() {
        // For each date from today on, counts the distinct followed cases (urmareste=1) that still
        // have an unspecified solution or summary that day. Two hearings of case 5 and one of case
        // 8 on the same date give one DayKey with count 2. The method is static, so it needs no
        // DAO instance.
        String sql = "SELECT DISTINCT s.dataSedinta,count(DISTINCT s.dosar) as nrSedinte FROM sedinta s "
                + "INNER JOIN dosar d ON s.dosar=d.id "
                + "WHERE date(s.dataSedinta) >=date('now') AND d.urmareste=1 AND (s.tipSolutie='Nespecificata' OR s.solutiaPeScurt='Nespecificata') "
                + "GROUP BY s.dataSedinta";
        List<DayKey> sessionsList = Collections.synchronizedList(new ArrayList<DayKey>());
        ResultSet rs = DbManager.getInstance().executeQuery(sql);
        try {
            while (rs.next()) {
                Date dataSedinta = null;
                String d = rs.getString("dataSedinta");
                try {
                    // The date is parsed with DayKey's own format, not the one mapRow uses; a
                    // parse failure is logged and leaves the date null.
                    dataSedinta = new Date(DayKey.dateFormat.parse(d).getTime());
                } catch (ParseException ex) {
                    Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
                }
                int count = rs.getInt("nrSedinte");
                DateTime dt = AppUtils.toDateTime(dataSedinta);
                DayKey dayKey = new DayKey(dt, count);
                sessionsList.add(dayKey);
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return sessionsList;
    }

    public final List findByDate(String date) {
        // The parameter is compared with date(dataSedinta), which yields YYYY-MM-DD text, so
        // callers must pass that form; a day before today returns nothing because of the
        // date('now') bound. Only followed cases with unresolved hearings are kept, one row per
        // case, ordered by estimated time.
        String sql = "SELECT DISTINCT s.* FROM sedinta s "
                + "INNER JOIN dosar d ON s.dosar=d.id "
                + "WHERE d.urmareste=1 AND date(dataSedinta)>=date('now') AND date(dataSedinta)=? AND (s.tipSolutie='Nespecificata' OR s.solutiaPeScurt='Nespecificata') "
                + "GROUP BY s.dosar ORDER BY oraEstimata ASC";
        List resList = new ArrayList();
        try {
            PreparedStatement stmt = DbManager.getInstance().prepareStatement(sql);
            stmt.setString(1, date);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                resList.add(((Sedinta) mapRow(rs)));
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    @Override
    public final String getCreateTableSql() {
        // dataSedinta is required, oraEstimata fits a five-character HH:MM, and deleting a dosar
        // row cascades to its hearings.
        return "CREATE TABLE IF NOT EXISTS \"sedinta\" ("
                + "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL , "
                + "\"dosar\" INTEGER NOT NULL , "
                + "\"dataSedinta\" datetime not null, "
                + "\"oraEstimata\" varchar(5),"
                + "\"tipSolutie\" varchar(250),"
                + "\"solutiaPeScurt\" varchar, "
                + "\"document\" varchar(300), "
                + "\"complet\" varchar(150), "
                + "FOREIGN KEY(dosar) REFERENCES dosar(id) ON DELETE CASCADE)";
    }

    private Sedinta findExisting(int dosarId, Date dataSedinta, String oraEst) {
        // Looks for a hearing with exactly the same case, date text and time; the date is written
        // with AppUtils.formatIsoDate, so a match needs the stored text in that form.
        PreparedStatement stmt = DbManager.getInstance().prepareStatement("SELECT * FROM sedinta WHERE dosar=? AND dataSedinta=? AND oraEstimata=?");
        Sedinta sesiune = null;
        try {
            stmt.setInt(1, dosarId);
            stmt.setString(2, AppUtils.formatIsoDate(dataSedinta));
            stmt.setString(3, oraEst);
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is used; null comes back when no row matches or the
            // query fails.
            if (rs.next()) {
                sesiune = (Sedinta) mapRow(rs);
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(SedintaDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return sesiune;
    }

    // reuses the id of an existing hearing with the same case, date and time
    public final boolean saveOrUpdate(Entity entity) {
        Sedinta sesiune = (Sedinta) entity;
        Sedinta oldSesiune = findExisting(sesiune.getDosarId(), sesiune.getDataSedinta(), sesiune.getOraSedinta());
        if (oldSesiune != null) {
            // The entity takes the stored hearing's id, replacing any id it had, so toParams will
            // also emit ID for the WHERE ID=? of the update SQL; with no match, the entity keeps
            // its own id.
            sesiune.setId(oldSesiune.getId());
        }
        return super.save(sesiune);
    }
}
