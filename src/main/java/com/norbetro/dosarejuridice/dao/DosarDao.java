/*
 * Converts rows of the dosar table to Dosar objects and back, and gives BaseDao the table's
 * select, insert, update, delete, max-id and create SQL. mapRow turns the stored foreign ids into
 * Court, Categoriecaz and Stadiuprocesual objects through the AppContext data-cache services, and
 * it attaches the case's parties by the case id. Reading cases therefore relies on those services.
 * Static helpers work directly through DbManager: a delete by case-number text, an existence
 * check, a follow-flag update, a full delete and a list of cases with no hearing. Each delete path
 * first switches SQLite foreign keys on, so that child tables' ON DELETE rules apply.
 */
package com.norbetro.dosarejuridice.dao;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.BaseDao;
import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.business.Entity;
import com.norbetro.dosarejuridice.domain.Categoriecaz;
import com.norbetro.dosarejuridice.domain.Court;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Stadiuprocesual;
import com.norbetro.dosarejuridice.sql.DbManager;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DosarDao extends BaseDao {
    
    /**
     * Gives mapRow the data cache whose services resolve the stored ids into objects.
     */
    private AppContext appContext;
    /**
     * Parses the stored dataInregistrare text in mapRow, while toParams writes the date with
     * DateFormats.SQLITE_DATE_FORMAT, so both patterns must agree for a date to read back. Because
     * the field is static, every DosarDao shares one instance.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public DosarDao() {
        appContext = AppContext.getInstance();
    }

    @Override
    protected final void onInit() {
    }

    @Override
    protected final String getSelectAllSql() {
        String selectQuery = "SELECT * "
                + " FROM dosar";
        return selectQuery;
    }

    @Override
    protected final String getInsertSql() {
        String insertQuery = "INSERT INTO dosar (numar,institutieId,an,dataInregistrare,"
                + "departament,categorieCaz,obiect,stadiuProcesual,rest,urmareste,institutieCurentaId) "
                + "VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        return insertQuery;
    }

    @Override
    protected final String getUpdateSql() {
        String updateQuery = "UPDATE dosar SET numar=?,institutieId=?,an=?,dataInregistrare=?,departament=?,categorieCaz=?,"
                + "obiect=?,stadiuProcesual=?,rest=?,urmareste=?,institutieCurentaId=? WHERE ID=?";
        return updateQuery;
    }

    @Override
    protected final String getDeleteSql() {
        String deleteQuery = "DELETE FROM dosar WHERE ID=?";
        return deleteQuery;
    }

    @Override
    protected final String getMaxIdSql() {
        String getMaxId = "SELECT MAX(ID) FROM dosar";
        return getMaxId;
    }

    @Override
    public final Entity mapRow(ResultSet rs) throws SQLException {
        int nr = rs.getInt("numar");
        // Starts at 0, so a result set without an id column still maps, and toParams then treats
        // the case as a new row.
        int id=0;
        try{
            id=rs.getInt("id");
        }catch(SQLException e){}
        Court institutie = appContext.getDataCache().getInstitutionService().getById(rs.getInt("institutieId"));
        int an = rs.getInt("an");
        Date dataInregistrare = null;
        // Text that does not match yyyy-MM-dd is logged and leaves the date null instead of
        // failing the whole row.
        try {
            String tmp = rs.getString("dataInregistrare");
            java.util.Date tmpDate = dateFormat.parse(tmp);
            dataInregistrare = new Date(tmpDate.getTime());
        } catch (ParseException ex) {
            Logger.getLogger(DosarDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        String depCaz = rs.getString("departament");
        Categoriecaz cat = appContext.getDataCache().getCategoryService().getById(rs.getInt("categorieCaz"));
        String obiect = rs.getString("obiect");
        Stadiuprocesual stp = appContext.getDataCache().getStageService().getById(rs.getInt("stadiuProcesual"));
        String rest = rs.getString("rest");
        boolean urm = rs.getBoolean("urmareste");
        Court currentInst=appContext.getDataCache().getInstitutionService().getById(rs.getInt("institutieCurentaId"));
        // Constructor order is numar, institutie, currentInst, an; the two Court arguments sit before
        // the year, not next to the id columns.
        Dosar row = new Dosar(nr, institutie, currentInst, an, dataInregistrare, depCaz, cat, obiect, stp);
        // The id must be set before the parties are fetched, because getByParent is keyed by it.
        row.setId(id);
        row.adaugaParti(appContext.getDataCache().getPartyService().getByParent(row.getId()));
        row.setUrmareste(urm);
        row.setRestNrDosar(rest);
        return row;
    }

    @Override
    public final Map toParams(Entity dm) {
        Dosar row = (Dosar) dm;
        // Entries follow the column order of the insert and update SQL, with ID last for the
        // update's WHERE ID=?. A new case (id 0) yields the eleven values the insert needs.
        Map<String, Object> rowParams = new LinkedHashMap<String, Object>();
        rowParams.put("numar", row.getNumarDosar());
        rowParams.put("institutieId", row.getInstitutieId());
        rowParams.put("an", row.getAnDosar());
        rowParams.put("dataInregistrare", DateFormats.SQLITE_DATE_FORMAT.format(row.getDataInregistrare()));
        rowParams.put("departament", row.getDepartament());
        // Category and stage are dereferenced here, so a case being saved must carry both.
        rowParams.put("categorieCaz", row.getCategorieCaz().getId());
        rowParams.put("obiect", row.getObiect());
        rowParams.put("stadiuProcesual", row.getStadiuProcesual().getId());
        rowParams.put("rest",row.getRestNrDosar());
        rowParams.put("urmareste",row.isUrmareste());
        rowParams.put("institutieCurentaId", row.getInstitutieCurentaId());
        if (dm.getId() > 0) {
            rowParams.put("ID", dm.getId());
        }
        return rowParams;
    }

    public final List findAll() {
        // Each row goes through mapRow, which costs cache lookups and a party lookup per row. An
        // SQL error is logged and the rows read so far are returned.
        List<Dosar> results = Collections.synchronizedList(new ArrayList<Dosar>());
        ResultSet rs = DbManager.getInstance().executeQuery(this.getSelectAllSql());
        try {
            while (rs.next()) {
                Dosar g = (Dosar) mapRow(rs);
                results.add(g);
            }
            rs.close();
        } catch (SQLException ex) {
            Logger.getLogger(DosarDao.class.getName()).log(Level.SEVERE, null, ex);
        }

        return results;
    }

    // descriptor: numar/institutieId/an followed by the rest of the case number
    public static boolean deleteByDescriptor(String descriptor, int insId) {
        try {
            String delQuery = "";
            // Only SQLException is caught, so a descriptor with fewer than three '/'-separated
            // parts, a non-numeric field or a third part shorter than four characters throws an
            // unchecked exception to the caller.
            int x = Integer.parseInt(descriptor.split("/")[0]);
            int y = Integer.parseInt(descriptor.split("/")[1]);
            int z = 0;
            String rest = "";
            int pos = 0;
            String tmp = descriptor.split("/")[2];
            // the year starts right after the second '/', whatever digits numar or institutieId hold
            pos = descriptor.indexOf('/', descriptor.indexOf('/') + 1) + 1;
            // The year is the first four characters of the third segment, and everything after it
            // is the rest. Example: "123/2/2015abc" gives x 123, y 2, pos 6, z 2015 and rest
            // "abc", while "5/3/2025" gives rest "".
            z = Integer.parseInt(tmp.substring(0, 4));
            rest=descriptor.substring(pos+4);
            PreparedStatement pstm;
            if(rest!=null){
                delQuery = "DELETE FROM dosar WHERE numar=? AND institutieId=?"
                        + " AND an=? AND rest=? AND institutieCurentaId=?";
            }else{
                delQuery = "DELETE FROM dosar WHERE numar=? AND institutieId=?"
                        + " AND an=? AND institutieCurentaId=?";
            }
            // Foreign keys are switched on before the delete so that child rows referencing the
            // case are handled by their ON DELETE rules.
            DbManager.getInstance().executeUpdate("PRAGMA foreign_keys = ON;");
            pstm = DbManager.getInstance().prepareStatement(delQuery);
            pstm.setInt(1, x);
            pstm.setInt(2, y);
            pstm.setInt(3, z);
            if(rest!=null){
                pstm.setString(4, rest);
                pstm.setInt(5,insId);
            }else{
                pstm.setInt(4,insId);
            }
            // The result is true only when at least one row matched every field. insId is compared
            // with institutieCurentaId, so the same number under another current court is kept.
            int ro = pstm.executeUpdate();
            if (ro > 0) {
                return true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final boolean remove(Entity dm) {
        // Uses the same foreign-key switch as the other delete paths, then BaseDao's delete by ID.
        DbManager.getInstance().executeUpdate("PRAGMA foreign_keys = ON;");
        return super.delete(dm);
    }

    public static boolean deleteAll() {
        DbManager.getInstance().executeUpdate("PRAGMA foreign_keys = ON;");
        int x = DbManager.getInstance().executeUpdate("DELETE FROM DOSAR");
        // Deleting zero rows still counts as success; only a negative count from executeUpdate
        // gives false.
        if (x >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean updateUrmareste(boolean newVal, int dosarId) {
        String q = "UPDATE dosar SET urmareste=? WHERE id=?";
        // Starts at -1 so that an SQL error returns false. A true result needs a case with that id
        // to exist.
        int ro = -1;
        try {
            PreparedStatement pstm = DbManager.getInstance().prepareStatement(q);
            pstm.setBoolean(1, newVal);
            pstm.setInt(2, dosarId);
            ro = pstm.executeUpdate();
            pstm.close();
        } catch (SQLException ex) {
            Logger.getLogger(DosarDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (ro > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean exists(Dosar dosar) {
        String selQuery = "";
        // A null rest leaves the rest column out of the match, so any stored rest value is
        // accepted; otherwise rest must be equal.
        if(dosar.getRestNrDosar()!=null){
            selQuery = "SELECT * FROM dosar WHERE numar=? AND institutieId=? AND an=?"
                + " AND institutieCurentaId=?  AND rest=?";
        }else{
            selQuery = "SELECT * FROM dosar WHERE numar=? AND institutieId=? AND an=?"
                + " AND institutieCurentaId=?";
        }
        PreparedStatement pstm = DbManager.getInstance().prepareStatement(selQuery);
        try {
            pstm.setInt(1, dosar.getNumarDosar());
            pstm.setInt(2, dosar.getInstitutieId());
            pstm.setInt(3, dosar.getAnDosar());
            pstm.setInt(4,dosar.getInstitutieCurentaId());
            if(dosar.getRestNrDosar()!=null){
                pstm.setString(5, dosar.getRestNrDosar());
            }
            // One matching row is enough. An SQL error is logged and reported as not existing.
            ResultSet rs = pstm.executeQuery();
            if(rs.next()){
                return true;
            }
            rs.close();
            pstm.close();
        } catch (SQLException ex) {
            Logger.getLogger(DosarDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Both select lists carry every column mapRow reads, so a change to either query must keep
     * them.
     */
    public final List searchByParty(String partName) {
        String query = "SELECT d.id,d.numar,d.an,d.dataInregistrare,"
                + "d.institutieCurentaId,"
                + "d.categorieCaz,d.departament,d.stadiuProcesual,cz.categorieCaz AS cC,sp.stadiu,"
                + "d.obiect,d.rest,d.urmareste,"
                + "d.institutieId,i.denumireInstitutie,"
                + "p.nume FROM "
                + "dosar d "
                + "INNER JOIN institutie i ON d.institutieCurentaId=i.institutieId "
                + "INNER JOIN categorieCaz cz ON d.categorieCaz=cz.id "
                + "INNER JOIN stadiuProcesual sp ON sp.id=d.stadiuProcesual "
                + "INNER JOIN parte p ON d.id=p.dosar "
                + "WHERE p.nume LIKE ?";
        // Example: "123/2/2015" or "5/3/2025" switches to the case-number search; "Ion" keeps the
        // party-name search.
        String sCheck=partName.trim().split("/")[0];
        // Stays -1 when the first segment is not an integer, and zero or negative values also keep
        // the party-name search.
        int sCare=-1;
        try{
           sCare=Integer.parseInt(sCheck);
        }catch(NumberFormatException e){}
        // a leading number means the text is a case number, not a party name
        if(sCare>0){
                query="SELECT d.id,d.numar,d.an,d.dataInregistrare,"
                + "d.institutieCurentaId,"
                + "d.departament,d.categorieCaz,d.stadiuProcesual,cz.categorieCaz AS cC,sp.stadiu,"
                + "d.obiect,d.rest,d.urmareste,"
                + "d.institutieId,i.denumireInstitutie,"
                + "(d.numar||'/'||d.institutieId||'/'||d.an|| "
                + "COALESCE(d.rest,'')) AS s "
                + "FROM "
                + "dosar d "
                + "INNER JOIN institutie i ON d.institutieCurentaId=i.institutieId "
                + "INNER JOIN categorieCaz cz ON d.categorieCaz=cz.id "
                + "INNER JOIN stadiuProcesual sp ON sp.id=d.stadiuProcesual "
                + " WHERE s LIKE ?";
        }
        PreparedStatement pstm = DbManager.getInstance().prepareStatement(query);
        List<Dosar> results = Collections.synchronizedList(new ArrayList<Dosar>());

        // The trimmed input is matched as a substring. In case-number mode, s is
        // numar/institutieId/an followed by rest or nothing; in party mode, a case appears once
        // per matching party. SQL errors are dropped silently and yield whatever rows were read.
        try {
            pstm.setString(1, "%" + partName.trim() + "%");
            ResultSet rs = pstm.executeQuery();
            while (rs.next()) {
                Dosar dosar = (Dosar) this.mapRow(rs);
                results.add(dosar);
            }
            rs.close();
            pstm.close();
        } catch (SQLException ex) {
        }
        return results;
    }

    /**
     * Lists cases with no hearing: the LEFT JOIN to sedinta leaves s.id null exactly when no
     * hearing references the case. Each entry is {case text, denumireSoap of the current court,
     * registration date text, id as text}, and the case text has the numar/institutieId/an+rest
     * shape that deleteByDescriptor parses.
     */
    public static List findUnscheduled() {
        String query = "SELECT (d.numar || '/' || d.institutieId || '/' || d.an||d.rest) AS descDosar,"
                + "i.denumireSoap,"
                + "d.dataInregistrare,d.id "
                + " FROM dosar AS d LEFT JOIN sedinta AS s ON d.id=s.dosar INNER JOIN institutie i"
                + " ON d.institutieCurentaId=i.institutieId"
                + " WHERE s.id IS NULL";
        List<String[]> results = Collections.synchronizedList(new ArrayList<String[]>());
        ResultSet rs = DbManager.getInstance().executeQuery(query);
        try {
            while (rs.next()) {
                String nr = rs.getString("descDosar");
                String iDesc = rs.getString("denumireSoap");
                String dir = rs.getString("dataInregistrare");
                int id = rs.getInt("ID");
                String[] res = {nr, iDesc, dir, String.valueOf(id)};
                results.add(res);
            }
        } catch (SQLException ex) {
            Logger.getLogger(DosarDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return results;
    }

    @Override
    public final String getCreateTableSql() {
        // IF NOT EXISTS makes repeated calls harmless. rest and institutieCurentaId may be null,
        // and urmareste defaults to 1 when an insert omits it.
        return "CREATE TABLE IF NOT EXISTS \"dosar\"  (" +
        		"\"id\" integer PRIMARY KEY ," +
        		"\"numar\" integer NOT NULL ," +
        		"\"institutieId\" integer NOT NULL ," +
        		"\"an\" integer NOT NULL ," +
        		"\"dataInregistrare\" datetime NOT NULL ," +
        		"\"departament\" varchar(500) NOT NULL ," +
        		"\"categorieCaz\" integer NOT NULL  DEFAULT (not null) ," +
        		"\"obiect\" varchar(500) NOT NULL ," +
        		"\"stadiuProcesual\" integer DEFAULT (not null) ," +
                        " \"rest\" VARCHAR(10), \"urmareste\" BOOL DEFAULT 1, "+
                        "\"institutieCurentaId\" INTEGER)";
    }
}
