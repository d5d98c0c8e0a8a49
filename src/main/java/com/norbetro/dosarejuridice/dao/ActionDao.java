/*
 * Maps the actiune table to CaseAction objects through the BaseDao hooks: the SQL getters supply
 * the statements, toParams gives the values in the column order of the insert and update
 * statements, and mapRow rebuilds an action, looking up its action type and case in the data cache
 * of the AppContext instance. findByDosar and findUpcoming run their own queries through find,
 * which turns each row into an action with the same mapRow.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DAO for actiune, the actions a lawyer plans in a case; rows are mapped to CaseAction with the
 * action type and the case looked up through the registry.
 */
public class ActionDao extends BaseDao {

    private AppContext appContext;

    public ActionDao() {
        // The context is read once here and used by mapRow for every row.
        appContext = AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        return "SELECT * FROM actiune";
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO actiune (tipActiune,dosar,dataActiune,ora,zileNotificare,descriere,efectuata) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    protected final String getUpdateSql() {
        return "UPDATE actiune SET tipActiune=?,dosar=?,dataActiune=?,ora=?,zileNotificare=?,descriere=?,efectuata=? WHERE ID=?";
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM actiune WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM actiune";
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        // dataActiune is stored as ISO text and parsed back into a Timestamp; the action type and
        // the case come from the data cache by their ids, so mapRow depends on that cache for
        // both.
        CaseAction action = new CaseAction(appContext.getDataCache().getActionTypeService().getById(rs.getInt("tipActiune")),
                appContext.getDataCache().getCaseService().getById(rs.getInt("dosar")),
                new Timestamp(AppUtils.parseIsoDate(rs.getString("dataActiune")).getTime()), rs.getString("ora"),
                rs.getInt("zileNotificare"), rs.getString("descriere"), rs.getBoolean("efectuata"));
        action.setId(rs.getInt("id"));
        return action;
    }

    @Override
    public final Map toParams(Entity entity) {
        // The insertion order follows the column order of the insert and update statements: seven
        // values, then ID last to match the update's WHERE ID=?.
        Map map = new LinkedHashMap();
        CaseAction action = (CaseAction) entity;
        map.put("tipActiune", action.getActionType().getId());
        map.put("dosar", action.getCaseFile().getId());
        map.put("dataActiune", AppUtils.formatIsoDate(action.getTime()));
        map.put("ora", action.getHour());
        map.put("zileNotificare", action.getNoticeDays());
        map.put("descriere", action.getNote());
        map.put("efectuata", action.isDone());
        // ID is added only for a stored row (id above zero), giving eight values for an update; a
        // new row gives the seven of the insert.
        if (entity.getId() > 0) {
            map.put("ID", entity.getId());
        }
        return map;
    }

    public final List findByDosar(int dosarId) {
        return find("SELECT * FROM actiune WHERE dosar=? ORDER BY dataActiune,ora", dosarId);
    }

    /**
     * Actions not done whose notice day (the date less its days of notice) has come.
     */
    public final List findUpcoming() {
        // date(dataActiune,'-'||zileNotificare||' day') subtracts the notice days: an action due
        // on the 10th with 3 days of notice is listed from the 7th on, and it stays listed after
        // its date until efectuata is set.
        return find("SELECT * FROM actiune WHERE efectuata=0 AND date(dataActiune,'-'||zileNotificare||' day')<=date('now','localtime') ORDER BY dataActiune,ora");
    }

    private List find(String sql, Object... params) {
        List resList = new ArrayList();
        try {
            PreparedStatement stmt = DbManager.getInstance().prepareStatement(sql);
            // JDBC parameters are 1-based, so params[0] binds to the first ?.
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                resList.add(mapRow(rs));
            }
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            Logger.getLogger(ActionDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resList;
    }

    @Override
    public final String getCreateTableSql() {
        // ON DELETE CASCADE ties each action to its dosar row, so where SQLite enforces foreign
        // keys, deleting a case removes its actions.
        return "CREATE TABLE IF NOT EXISTS \"actiune\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + "\"tipActiune\" INTEGER NOT NULL ,\"dosar\" INTEGER NOT NULL ,\"dataActiune\" DATETIME NOT NULL ,"
                + "\"ora\" varchar(5),\"zileNotificare\" INTEGER DEFAULT 0,\"descriere\" varchar(1000),"
                + "\"efectuata\" BOOL DEFAULT 0,FOREIGN KEY(dosar) REFERENCES dosar(id) ON DELETE CASCADE,"
                + "FOREIGN KEY(tipActiune) REFERENCES tip_actiune(id))";
    }
}
