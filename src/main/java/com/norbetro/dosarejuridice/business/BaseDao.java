package com.norbetro.dosarejuridice.business;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import com.norbetro.dosarejuridice.sql.DbManager;

/**
 * Subclasses supply the SQL and the row mapping. Loaded entities are cached in items.
 */
public abstract class BaseDao {

    private Hashtable errors;
    private Vector items;

    /** Creates a new instance of BaseDao
     */
    public BaseDao() {
        errors = new Hashtable();
        items = new Vector();
        // getCreateTableSql and onInit run from this constructor, before the subclass constructor
        // body, so subclass fields are not yet initialized when they are called.
        String sql = this.getCreateTableSql();
        // run the table creation statement
        DbManager.getInstance().executeUpdate(sql);
        this.onInit();
    }

    /** Retrieve items by executing the set of conditions on the query
     * @param builder Conditions to be applied to the query
     * @return A Vector object containing a list of retrieved items
     */
    private Vector query(QueryBuilder builder) {
        Vector found = new Vector();
        try {
            // The builder's conditions are appended to selectSql, and its bindings are set in
            // order starting at parameter 1.
            String query = this.getSelectAllSql() + builder.build();
            PreparedStatement ps = DbManager.getInstance().prepareStatement(query);
            int counter = 1;
            for (int i = 0; i < builder.getBindingCount(); i++) {
                ps.setObject(counter, builder.getBinding(i).getValue());
                counter++;
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Entity item = this.mapRow(rs);
                // exclude some sub operations that don't have an id field
                if (hasIdColumn(rs)) {
                    item.setId(rs.getInt("ID"));
                }
                found.add(item);
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return found;
    }

    /**
     * The mapping process that copies the information from the result
     * set object to the entity object. Table specific.
     *
     * @param rs ResultSet representing the row
     * @return An Entity object build from the row data
     * @throws SQLException In case of a SQL related problem
     */
    public abstract Entity mapRow(ResultSet rs) throws SQLException;

    /**
     * Determine if the result set has an ID column.
     *
     * @param rs result set to check
     * @return Boolean, true if the ID column is present
     */
    private static boolean hasIdColumn(ResultSet rs) {
        try {
            // findColumn throws when the column is missing
            rs.findColumn("ID");
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /** Load all items from the database.
     */
    private void loadAll() {
        String sql = this.getSelectAllSql();
        ResultSet rs = null;
        try {
            // A row that fails to map is recorded and skipped, and loading continues. Only a
            // failure of the query itself shows the dialog.
            rs = DbManager.getInstance().executeQuery(sql);
            while (rs.next()) {
                try {
                    Entity e = this.mapRow(rs);
                    // exclude some sub operations that don't have an ID field
                    if (hasIdColumn(rs)) {
                        e.setId(rs.getInt("ID"));
                    }
                    this.addOrReplace(e);
                } catch (SQLException sex) {
                    this.recordError(sex.getErrorCode(), sex.getMessage());
                }
            }
            DbManager.getInstance().closeResultSet(rs);
        } catch (SQLException e) {
            this.recordError(e.getErrorCode(), e.getMessage());
            JOptionPane.showMessageDialog(null, this.errorMessages(), "SQL Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void recordError(int error, String message) {
        // Only one error is kept at a time: each new error replaces the previous one.
        errors.clear();
        errors.put(new Integer(error), message);
    }

    public final int size() {
        // Loading happens only while the cache is empty, so an empty table is queried again on
        // every call.
        if (items.isEmpty()) {
            this.loadAll();
        }
        return items.size();
    }

    public final Entity get(int index) {
        // Reads only the cache; an index outside the loaded items throws.
        return (Entity) items.get(index);
    }

    public final Entity findById(int id) {
        // Queries the database directly rather than the cache, and returns the first match or
        // null.
        QueryBuilder builder = new QueryBuilder();
        builder.addCondition("ID", "=", Integer.valueOf(id), "");
        Vector possibleItems = this.query(builder);
        if (possibleItems.size() > 0) {
            return (Entity) possibleItems.get(0);
        }
        return null;
    }

    private void addOrReplace(Entity newItem) {
        // Matching uses Entity.equals through indexOf.
        if (items.indexOf(newItem) == -1) {
            items.add(newItem);
        } else {
            items.set(items.indexOf(newItem), newItem);
        }
    }

    /** Provide a compiled representation of the database errors
     * @return Message containing the text of the error messages
     */
    private String errorMessages() {
        StringBuffer sbErrors = new StringBuffer();
        Enumeration keys = errors.keys();
        while (keys.hasMoreElements()) {
            int key = Integer.parseInt(keys.nextElement().toString());
            // A code of -1 is printed without the "code - >" prefix; otherwise the line reads, for
            // example, "19 - > message".
            if (key != -1) {
                sbErrors.append(key).append(" - > ").append(errors.get(new Integer(key))).append("\n");
            } else {
                sbErrors.append(errors.get(new Integer(key))).append("\n");
            }
        }
        return sbErrors.toString();
    }

    /**
     * Abstract operation to provide the statement used to create the table.
     * @return A string containing the create query.
     */
    public abstract String getCreateTableSql();

    /**
     * Called from the constructor; loads all items by default.
     */
    protected void onInit() {
        this.loadAll();
    }

    /** Store the object in the database
     * @param o Object from the class of the actual table
     * @return Boolean notifying the success of the operation
     */
    public boolean save(Entity o) {
        boolean result = false;
        // An id of zero or less marks an entity that is not yet stored.
        if (o.getId() <= 0) {   // id > 0 means the record was already stored
            // insert
            result = this.insert(o);
        } else {
            // update
            result = this.update(o);
        }
        // execute all registered reload tasks
        AppContext.getInstance().reloadAll();
        // All registered reload tasks have already run by this point, whether or not the save
        // succeeded.
        return result;
    }

    /** Delete a record from the database
     * @param o Element to be removed
     * @return Boolean notifying the success of the operation
     */
    public boolean delete(Entity o) {
        boolean result = false;
        try {
            // getDeleteSql must take exactly one parameter, the id.
            PreparedStatement ps = DbManager.getInstance().prepareStatement(this.getDeleteSql());
            ps.setInt(1, o.getId());
            int updated = ps.executeUpdate();
            ps.close();
            if (updated > 0) {
                result = true;
                // locate the object in our tracking collection and drop it
                items.remove(o);
            }

        } catch (SQLException ex) {
            Logger.getLogger(BaseDao.class.getName()).log(Level.SEVERE, null, ex);
        }
        return result;
    }

    /** Update information about an existing row in the database
     * @param o Object to be updated
     * @return Boolean notifying the success of the operation
     */
    private boolean update(Entity o) {
        try {
            // Values are bound in the map's iteration order, so that order must match the
            // placeholders in updateSql.
            Map columns = this.toParams(o);
            PreparedStatement ps = DbManager.getInstance().prepareStatement(this.getUpdateSql());
            Iterator vIterator = columns.values().iterator();
            int cIndex = 1;
            while (vIterator.hasNext()) {
                Object colValue = vIterator.next();
                if (colValue == null) {
                    // Nulls are always bound with the INTEGER type, whatever the column's type.
                    ps.setNull(cIndex, java.sql.Types.INTEGER);
                } else {
                    ps.setObject(cIndex, colValue);
                }
                cIndex++;
            }
            int updated = ps.executeUpdate();
            ps.close();
            // Only exactly one affected row counts as success; any other count prints -3 to
            // stderr.
            if (updated == 1) {
                addOrReplace(o);
                return true;
            } else {
                System.err.println(-3);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            this.recordError(ex.getErrorCode(), ex.getMessage());
        }
        return false;
    }

    /** Insert new information into the database.
     * @param o Object for which information has to be added
     * @return true if the row was inserted
     */
    private boolean insert(Entity o) {
        try {
            ResultSet rs = null;
            Map columns = this.toParams(o);
            PreparedStatement ps = DbManager.getInstance().prepareStatement(this.getInsertSql());
            // using getValues() to loop through the values
            Iterator vIterator = columns.values().iterator();
            int cIndex = 1;
            while (vIterator.hasNext()) {
                Object colValue = vIterator.next();
                if (colValue == null) {
                    ps.setNull(cIndex, java.sql.Types.INTEGER);
                } else {
                    ps.setObject(cIndex, colValue);
                }
                cIndex++;
            }
            int updated = ps.executeUpdate();
            if (updated == 1) {
                ps.close();
                // The new id is read from the first column of the first row; if there is no row,
                // the id is left unchanged.
                rs = DbManager.getInstance().executeQuery(this.getMaxIdSql());
                if (rs.next()) {
                    o.setId(rs.getInt(1));
                }
                rs.close();
                // add the only if there was a successful insert
                this.addOrReplace(o);
                return true;
            } else {
                ps.close();
            }
        } catch (SQLException ex) {
            this.recordError(ex.getErrorCode(), ex.getMessage());
            ex.printStackTrace();
            // The dialog is shown from whatever thread called save.
            JOptionPane.showMessageDialog(null, this.errorMessages(), "SQL Error", JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    protected abstract String getSelectAllSql();

    protected abstract String getDeleteSql();

    protected abstract String getInsertSql();

    protected abstract String getUpdateSql();

    protected abstract String getMaxIdSql();

    public abstract Map toParams(Entity o);
}
