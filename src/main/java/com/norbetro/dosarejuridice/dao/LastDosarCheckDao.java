/*
 * Persists last_dosar_check rows, which record when a file was last checked for a given check
 * type, and selects files that are due for a check of type 2 or 3. The overridden getters give
 * BaseDao the table's SQL, and mapRow and toParams convert rows to and from Deadline objects,
 * whose reference is the file id and whose offset is the tipVerificare value. findLatest reads the
 * newest row for one file and type, and the two static finders return each due file as a String
 * array of id, file number and court name.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Deadline;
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

public final class LastDosarCheckDao extends BaseDao{

    @Override
    protected final void onInit() {
    }
    
    public LastDosarCheckDao(){
        AppContext.getInstance();
    }

    @Override
    protected final String getSelectAllSql() {
        return "SELECT *  FROM last_dosar_check";
    }

    @Override
    protected final String getInsertSql() {
        return "INSERT INTO last_dosar_check(dosar,tipVerificare,data_ora) VALUES (?,?,?)";
    }

    @Override
    protected final String getUpdateSql() {
        return "UPDATE last_dosar_check SET dosar=?,tipVerificare=?,data_ora=? WHERE ID=?";
    }

    @Override
    protected final String getDeleteSql() {
        return "DELETE FROM last_dosar_check WHERE ID=?";
    }

    @Override
    protected final String getMaxIdSql() {
        return "SELECT MAX(ID) FROM last_dosar_check";
    }
    
    @Override
    public final Entity mapRow(final ResultSet resultSet) throws SQLException {
        Deadline deadline;
        int id=0;
        
        try{
            id=resultSet.getInt("id");
        } catch(SQLException e){
            // the row may have no id column; keep 0
        }
        
        final int dosarId=resultSet.getInt("dosar");
        // data_ora is stored as ISO date-time text, as toParams writes it; a null value fails here
        // and an unparsable one gives a null time.
        final Timestamp ts=AppUtils.parseIsoDateTime(resultSet.getString("data_ora"));
        // tipVerificare becomes the Deadline offset; findUncheckedDosare tests type 3 and
        // findPronouncedDosare type 2.
        final int offset=resultSet.getInt("tipVerificare");
        deadline=new Deadline(ts,dosarId,offset);
        deadline.setId(id);
        return deadline;
    }

    @Override
    public final Map toParams(final Entity entity) {
        Map params;
        final Deadline deadline=(Deadline)entity;
        // Insertion order dosar, tipVerificare, data_ora, then ID matches the placeholders of the
        // insert and update SQL.
        params=new LinkedHashMap();
        params.put("dosar", deadline.getReference());
        params.put("tipVerificare", deadline.getOffset());
        params.put("data_ora",AppUtils.formatIsoDateTime(deadline.getDate()));
        // Only a saved entity gets ID, giving the four update parameters instead of the three
        // insert ones.
        if(entity.getId()>0){
            params.put("ID", entity.getId());
        }
        return params;
    }

    public final Deadline findLatest(final int dosarId,final int offset) {
        ResultSet rs;
        PreparedStatement ps;
        Deadline retVal=null;
        try {
            // Filtering on both file and check type keeps checks of other types out; LIMIT 1
            // leaves at most one row, and null is returned when there is none or the query fails.
            ps=DbManager.getInstance().prepareStatement("SELECT * FROM last_dosar_check WHERE dosar=? AND tipVerificare=? ORDER BY data_ora DESC LIMIT 1");
            ps.setInt(1,dosarId);
            ps.setInt(2, offset);
            rs=ps.executeQuery();
            while(rs.next()){
                retVal=(Deadline)mapRow(rs);
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(LastDosarCheckDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return retVal;
    }

    @Override
    public final String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS last_dosar_check (id INTEGER PRIMARY KEY ,dosar INTEGER NOT NULL,tipVerificare INTEGER NOT NULL ,data_ora DATETIME,FOREIGN KEY(dosar) REFERENCES dosar(id) ON DELETE CASCADE)";
    }
    
    /**
     * Selects files with no appeal (no caleAtac row) whose latest hearing lies strictly between 0
     * and 131 days ago, so a hearing dated today is skipped while one 130 days back is kept, and
     * whose solution is neither Nespecificata nor Amână cauza.
     */
    public static List findUncheckedDosare(){
        // Only type-3 checks are joined; a row qualifies within the date and solution filters when
        // the file has no type-3 check or its latest one is at least 24 hours old.
        ResultSet rs=DbManager.getInstance().executeQuery("select d.id,s.dataSedinta,s.tipSolutie,(d.numar||'/'||d.institutieId||'/'||d.an|| COALESCE(d.rest,'')) AS nrDosar,i.denumireSoap from dosar d INNER JOIN sedinta s on s.dosar=d.id INNER JOIN institutie i ON i.institutieId=d.institutieCurentaId LEFT JOIN caleAtac ca on d.id=ca.dosar  LEFT JOIN last_dosar_check ldc  ON d.id=ldc.dosar AND ldc.tipVerificare=3 where ca.id is null AND s.dataSedinta=(SELECT MAX(ss.dataSedinta) FROM SEDINTA SS WHERE ss.dosar=d.id) AND (julianday(date('now'))-julianday(s.dataSedinta)<131 AND julianday(date('now'))-julianday(s.dataSedinta)>0 AND tipSolutie not in('Nespecificata','Amână cauza') AND  (ldc.id IS NULL OR (strftime('%s',datetime('now','localtime')) - strftime('%s',ldc.data_ora))/3600>=24 and ldc.tipVerificare=3 AND ldc.data_ora=(SELECT MAX(data_ora) FROM last_dosar_check WHERE dosar=d.id AND tipVerificare=3)))");
        // With several type-3 checks for one file, the MAX(data_ora) test keeps only the join row
        // of the newest one, so the file appears once when that check is 24 or more hours old.
        List list=Collections.synchronizedList(new ArrayList());
        try {
            while(rs.next()){
                // Each row becomes id, nrDosar (numar/institutieId/an followed by rest when it is
                // not null) and denumireSoap.
                list.add(new String[]{rs.getString("id"),rs.getString("nrDosar"),rs.getString("denumireSoap")});
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(LastDosarCheckDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // On a read error, the rows collected before it are returned.
        return list;
    }

    /**
     * Lists files whose latest hearing is today or up to 130 days past with an adjourned
     * pronouncement or case, and that either have no type-2 check or whose latest one is at least
     * 8 hours old.
     */
    public static List findPronouncedDosare() {
        // Returned arrays follow the same id, nrDosar, denumireSoap layout as findUncheckedDosare.
        List list=Collections.synchronizedList(new ArrayList());
        ResultSet rs=DbManager.getInstance().executeQuery("SELECT d.id,s.dataSedinta,(julianday(date('now'))-julianday(s.dataSedinta)) AS nrZileTrecute,(d.numar||'/'||d.institutieId||'/'||d.an|| COALESCE(d.rest,'')) AS nrDosar,i.denumireSoap from dosar d INNER JOIN institutie i ON d.institutieCurentaId=i.institutieId INNER JOIN sedinta s ON d.id=s.dosar WHERE s.dataSedinta=(select max(dataSedinta) FROM sedinta WHERE dosar=d.id) AND date(s.dataSedinta) <=date('now') AND s.tipSolutie IN('Amână pronun\u0163area','Amână cauza') AND nrZileTrecute<=130 AND (d.id NOT IN (SELECT dosar FROM last_dosar_check where dosar=d.id AND tipVerificare=2) OR (SELECT (strftime('%s',datetime('now','localtime')) - strftime('%s',data_ora))/3600 as nrOre FROM last_dosar_check where nrOre>=8 AND dosar=d.id AND tipVerificare=2 AND data_ora=(SELECT MAX(data_ora) FROM last_dosar_check WHERE dosar=d.id AND tipVerificare=2)))");
        try {
            while(rs.next()){
                // nrOre is whole hours by integer division, so a type-2 check made 7 hours 59
                // minutes ago yields 7 and keeps the file out; unlike findUncheckedDosare, a
                // hearing dated today passes the day filter.
                list.add(new String[]{rs.getString("id"),rs.getString("nrDosar"),rs.getString("denumireSoap")});
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(LastDosarCheckDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // As in findUncheckedDosare, rows read before a failure are still returned.
        return list;
    }
}
