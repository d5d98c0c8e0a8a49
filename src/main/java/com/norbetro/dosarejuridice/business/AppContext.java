package com.norbetro.dosarejuridice.business;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

import com.norbetro.dosarejuridice.observer.DataObserver;
import com.norbetro.dosarejuridice.service.ServiceLocator;

/**
 * Application context.
 * 
 * A singleton holding shared application state: version information,
 * the data cache, the registered tasks and observers, the shared HTTP client
 * and a few table and validation helpers.
 */
public class AppContext {

    private boolean active;
    private static AppContext instance;
    private ServiceLocator dataCache;
    /** Always contains the latest (current output) version of the bundle */
    private String version;
    /** Always contains the latest (current output) build number of the bundle */
    private int buildNumber;
    /** Stores a list of tasks executed by reloadAll */
    private Vector reloadables;
    /** Stores a list of observers refreshed by refreshAll */
    private Vector refreshables;
    /** Shared HttpClient instance
     *
     */
    private static DefaultHttpClient httpClient;

    /** Creates a new instance of AppContext
     */
    private AppContext() {
        //<editor-fold defaultstate="collapsed" desc="Setup context">
        reloadables = new Vector();
        // initialize the refreshables list
        refreshables = new Vector();
        // Default to 1.0.0
        version = "1.0.0";
        // Default to build 1
        buildNumber = 1;
        // The defaults stay when the manifest is missing or unreadable. A missing or non-integer
        // Bundle-Version, such as "1.2", leaves buildNumber at 1.
        try {
            // Read the manifest of the bundle to determine
            // the present version number
            InputStream manifest = getClass().getResourceAsStream("/META-INF/MANIFEST.MF");
            // The class loader returns the first MANIFEST.MF on the classpath, which may belong to
            // another jar.
            if (manifest != null) {
                Manifest mf = new Manifest(manifest);
                manifest.close();
                Attributes attributes = mf.getMainAttributes();
                try {
                    String build = attributes.getValue("Bundle-Version");
                    buildNumber = Integer.parseInt(build);
                } catch (NumberFormatException nfe) {
                }
                String vers = attributes.getValue("Bundle-Code");
                if (vers != null) {
                    version = vers;
                }
            }
        } catch (IOException e) {
            System.out.println("Couldn't read manifest.");
        }
        //</editor-fold>
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    /** Provide access to the most recent version number
     * @return A string representation of the bundle version number
     */
    public String getVersion() {
        return version;
    }

    /** Provide access to the current build number
     * @return An integer representation of the last build number
     */
    public int getBuildNumber() {
        return buildNumber;
    }

    /** Return the singleton instance.
     * @return The instance of this class
     */
    public static AppContext getInstance() {
        // Created on first use; this check is not synchronized.
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** Add a new consumer for the synchronization operation.
     * @param what Task object that gets notified (executed) upon each reload
     */
    public void addReloadable(Task what) {
        // Duplicates by equals are skipped here. addRefreshable has no such check, so the same
        // observer can be refreshed twice.
        if (reloadables.indexOf(what) == -1) {
            reloadables.add(what);
        }
    }

    /** Execute all the registered tasks.
     */
    public void reloadAll() {
        // Tasks run on the caller's thread in registration order, and null entries are skipped.
        // The size is read again on each pass, so a task added during the loop also runs.
        if (!reloadables.isEmpty()) {
            for (int i = 0; i < reloadables.size(); i++) {
                if (reloadables.get(i) != null) {
                    Task r = (Task) reloadables.get(i);
                    r.execute();
                }
            }
        }
    }

    public ServiceLocator getDataCache() {
        if (dataCache == null) {
            dataCache = new ServiceLocator();
        }
        return dataCache;
    }

    /** Add an object to the list of objects refreshed by refreshAll
     * @param what A DataObserver implementor.
     */
    public void addRefreshable(DataObserver what) {
        refreshables.add(what);
    }

    /** Refresh all the elements that have been added to the list
     */
    public void refreshAll() {
        if (!refreshables.isEmpty()) {
            for (int i = 0; i < refreshables.size(); i++) {
                if (refreshables.get(i) != null) {
                    DataObserver v = (DataObserver) refreshables.get(i);
                    v.refresh();
                }
            }
        }
    }

    /**
     * The last character is the control digit. The remaining digits, read from right to left, are
     * multiplied by the matching digits of finalString. Example: "19" gives 1*2 = 2, 2*10 = 20, 20
     * % 11 = 9, which equals the control digit 9, so it is valid.
     */
    public static boolean isValidCui(String cui) {

        String finalString = "235712357";

        int integerNumber = 0;
        char controlDigit;

        // A null argument throws here; blank input is rejected.
        if (cui.trim().length() == 0)
            return false;
        
        // A leading "ro" in any case is removed before the length check below.
        if (cui.length() >= 2 && cui.substring(0, 2).equalsIgnoreCase("ro")) {
            cui = cui.substring(2);
        }

        StringBuffer tString = new StringBuffer(cui);
        // After reversal the control digit comes first, and the other digits run from right to
        // left.
        tString = tString.reverse();

        if (tString.toString().trim().length() == 0)
            return false;

        // Longer inputs are rejected, which leaves at most 9 digits, one for each weight in
        // finalString.
        if (tString.toString().length() > 10)
            return false;

        controlDigit = tString.toString().charAt(0);
        tString = new StringBuffer(tString.toString().substring(1, tString.toString().length()));

        for (int i = 0; i < tString.length(); i++) {
            try {
                // Any non-digit, including inner or trailing spaces (only the blank check trims),
                // makes the code invalid.
                int currentNumber = Integer.valueOf("" + tString.charAt(i)).intValue();
                integerNumber = integerNumber + currentNumber * Integer.parseInt("" + finalString.charAt(i));
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        integerNumber *= 10;
        // A remainder of 10 counts as 0, so the expected control digit is always between 0 and 9.
        integerNumber = (integerNumber % 11 == 10) ? 0 : integerNumber % 11;
        int parityDigit;
        try {
            parityDigit = Integer.parseInt("" + controlDigit);
        } catch (NumberFormatException nfe) {
            // -1 can never equal the computed digit, so a non-digit control character fails the
            // check.
            parityDigit = -1;
        }

        if (integerNumber != parityDigit) {
            return false;
        }
        return true;
    }

    /**
     * Synchronized, so concurrent callers share one client. A throwaway default client provides
     * the params and scheme registry, which are then wrapped in a thread-safe connection manager
     * for concurrent requests.
     */
    public synchronized static DefaultHttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }
        httpClient = new DefaultHttpClient();
        ClientConnectionManager mgr = httpClient.getConnectionManager();
        HttpParams params = httpClient.getParams();
        httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                mgr.getSchemeRegistry()), params);
        return httpClient;
    }

    /**
     * Each column's preferred width is the widest of its rendered cells and its header, plus 20
     * px. For cells of 80 and a header of 95, the width is 115. An empty table is sized from its
     * headers only.
     */
    public static void fitColumns(JTable table) {
        final TableColumnModel cModel = table.getColumnModel();
        for (int i = 0; i < table.getColumnCount(); i++) {
            int wDataWidth = 0;
            for (int j = 0; j < table.getRowCount(); j++) {
                final TableCellRenderer renderer = table.getCellRenderer(j, i);
                final Component c = renderer.getTableCellRendererComponent(table, table.getValueAt(j, i), false, false, j, i);
                wDataWidth = Math.max(c.getPreferredSize().width, wDataWidth);
            }
            final TableColumn column = cModel.getColumn(i);
            TableCellRenderer hRenderer = column.getHeaderRenderer();
            if (hRenderer == null) {
                hRenderer = table.getTableHeader().getDefaultRenderer();
            }
            final Component hc = hRenderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, 0, i);
            final int mWidth = Math.max(wDataWidth, hc.getPreferredSize().width) + 20;
            column.setPreferredWidth(mWidth);
        }
        try {
            //Adjust all row heights
            for (int row = 0; row < table.getRowCount(); row++) {
                // Starting from the table's row height means a row is never set smaller than that
                // height.
                int rHeight = table.getRowHeight();
                for (int column = 0; column < table.getColumnCount(); column++) {
                    Component comp = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
                    rHeight = Math.max(rHeight, comp.getPreferredSize().height);
                }
                table.setRowHeight(row, rHeight);
            }
        } catch (ClassCastException cce) {
        }
    }
}
