/*
 * Stores SessionAlert notifications in notificare and reads them back; each is tied to a hearing,
 * a case action or both. mapRow resolves the hearing and action ids through the AppContext
 * data-cache services and parses the date-time text with AppUtils.parseIsoDateTime. toParams
 * writes the date with AppUtils.formatIsoDateTime. findUnread lists unread alerts newest first,
 * and markAllRead flags every row as read.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppUtils;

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

public class NotificareDao extends BaseDao {

    /**
     * Gives mapRow access to the hearing and action services.
     */
    private AppContext appContext;

    public NotificareDao() {
        appContext = AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String selectQuery = "SELECT * "
                + " FROM notificare";
        return selectQuery;
    }

    @Override
    protected final String getInsertSql() {
        String insertQuery = "INSERT INTO notificare (tipNotificare,sedinta,actiune,dataOraNotificare,citita) "
                + "VALUES (?,?,?,?,?)";
        return insertQuery;
    }

    @Override
    protected final String getUpdateSql() {
        String updateQuery = "UPDATE notificare SET tipNotificare=?,sedinta=?,actiune=?,dataOraNotificare=?,"
                + "citita=? WHERE ID=?";
        return updateQuery;
    }

    @Override
    protected final String getDeleteSql() {
        String deleteQuery = "DELETE FROM notificare WHERE ID=?";
        return deleteQuery;
    }

    @Override
    protected final String getMaxIdSql() {
        String getMaxId = "SELECT MAX(ID) FROM notificare";
        return getMaxId;
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        int tip = rs.getInt("tipNotificare");
        int id=0;
        // A missing id column leaves 0, which toParams treats as a new row.
        try{
            id=rs.getInt("id");
        }catch(SQLException e){
        }
        Sedinta sed = appContext.getDataCache().getHearingService().getById(rs.getInt("sedinta"));
        CaseAction act = appContext.getDataCache().getActionService().getById(rs.getInt("actiune"));
        Timestamp date = AppUtils.parseIsoDateTime(rs.getString("dataOraNotificare"));
        boolean citita = rs.getBoolean("citita");
        SessionAlert row = new SessionAlert(tip, sed, act, date, citita);
        row.setId(id);
        return row;
    }

    @Override
    public final Map toParams(Entity dm) {
        SessionAlert row = (SessionAlert) dm;
        Map<String, Object> rowParams = new LinkedHashMap<String, Object>();
        rowParams.put("tipNotificare", row.getType());
        // A missing hearing or action is stored as NULL, which both columns allow.
        rowParams.put("sedinta", row.getSession() != null ? Integer.valueOf(row.getSession().getId()) : null);
        rowParams.put("actiune", row.getEvent() != null ? Integer.valueOf(row.getEvent().getId()) : null);
        rowParams.put("dataOraNotificare", AppUtils.formatIsoDateTime(row.getSentAt()));
        rowParams.put("citita", row.isRead());
        if (dm.getId() > 0) {
            rowParams.put("ID", dm.getId());
        }
        return rowParams;
    }

    public final List findUnread() {
        List<SessionAlert> results = Collections.synchronizedList(new ArrayList<SessionAlert>());
        // The LEFT JOINs keep alerts that have only an action or only a hearing, and the case is
        // joined through whichever of them points to it. An alert whose action and hearing name
        // different cases yields one row per case. d.id is aliased dosarId so that the id column
        // mapRow reads stays the notification's.
        String query = "SELECT (d.numar || '/' || d.institutieId || '/' || d.an||d.rest) AS descDosar,n.*,"
                + "d.id AS dosarId FROM notificare n LEFT JOIN actiune a ON n.actiune=a.id "
                + "LEFT JOIN sedinta s ON n.sedinta=s.id LEFT JOIN dosar d ON a.dosar=d.id OR s.dosar=d.id "
                + "WHERE citita=0 ORDER BY n.dataOraNotificare DESC";
        ResultSet rs = DbManager.getInstance().executeQuery(query);
        try {
            while (rs.next()) {
                // Only notificare columns are mapped; descDosar and dosarId are selected but not
                // read here.
                SessionAlert row = (SessionAlert) this.mapRow(rs);
                results.add(row);
            }
        } catch (SQLException ex) {
            Logger.getLogger(NotificareDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return results;
    }

    public static boolean markAllRead() {
        // Updates every row, read or not, so the result is true whenever the table holds at least
        // one row and false when it is empty.
        String query = "UPDATE notificare SET citita=1";
        int ro = DbManager.getInstance().executeUpdate(query);
        if (ro > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String getCreateTableSql() {
        // Deleting a hearing, action or notification type removes its notifications, but SQLite
        // applies these cascades only while foreign keys are on, as DosarDao's delete paths set
        // them. citita defaults to 1 only when an insert omits it, and this class's insert always
        // supplies it.
        return "CREATE TABLE  IF NOT EXISTS notificare (id INTEGER PRIMARY KEY " +
                ",tipNotificare INTEGER NOT NULL ,sedinta INTEGER NULL ," +
                "actiune INTEGER NULL,dataOraNotificare DATETIME NOT NULL ,citita BOOL DEFAULT (1)," +
                "FOREIGN KEY(sedinta) REFERENCES sedinta(id) ON DELETE CASCADE," +
                "FOREIGN KEY(tipNotificare) REFERENCES tip_notificare(id) ON DELETE CASCADE," +
                "FOREIGN KEY(actiune) REFERENCES actiune(id) ON DELETE CASCADE)";
    }
}
