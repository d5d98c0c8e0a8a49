package com.norbetro.dosarejuridice;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.controllers.NotificationsController;
import com.norbetro.dosarejuridice.gui.MainFrame;
import com.norbetro.dosarejuridice.sql.DbManager;
import com.norbetro.dosarejuridice.utils.EmptyUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Entry point: deploys the bundled database on first run, removes duplicate rows, sets the look
 * and feel, then opens the main window and starts notifications.
 */
public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // object whose class is used to locate the bundled database resource
        final EmptyUtils utils = new EmptyUtils();

        // deploy the database if its folder does not exist yet
        try {

            // root folder of the application
            String rootFolder = new File(".").getAbsoluteFile().toString();

            // location of the shipped database resource
            String dbResourceFolder = "/com/norbetro/dosarejuridice/resdb/";

            // final location (on the client machine) of the default database file
            String dbFolder = rootFolder + "/database";

            // default database name
            String dbName = "dateavocat.db";

            // folder representation of the client database
            File dbRef = new File(dbFolder);

            // The copy runs only when the database folder is absent; an existing folder is left as
            // is, even if the database file inside it is missing.
            if (!dbRef.exists()) {
                // create the folder
                dbRef.mkdir();

                // copy the data from the resource to disk
                InputStream is = utils.getClass().getResourceAsStream(dbResourceFolder + dbName);
                String dbFilePath = dbRef.getAbsolutePath() + "/" + dbName;
                OutputStream os = new FileOutputStream(dbFilePath);
                byte[] buffer = new byte[1024];
                int readLen = 0;
                // Copies in 1024-byte chunks until read signals the end of the stream.
                while ((readLen = is.read(buffer)) > 0) {
                    os.write(buffer, 0, readLen);
                }
                os.flush();
                os.close();
                is.close();
            }
        } catch (java.io.IOException e) {
            // After this message start-up continues, and the SQL statements below still run.
            JOptionPane.showMessageDialog(null, "Eroare la ini\u0163ializarea bazei de date.\nContacta\u0163i dezvoltatorul aplica\u0163iei!");
        }

        // flag the cases whose latest hearing has an unspecified solution
        //<editor-fold defaultstate="collapsed" desc="Update stale cases">
        String updateStaleCasesScript = "UPDATE dosar SET urmareste=1 WHERE urmareste=0 AND id IN " + "(SELECT s.dosar FROM sedinta s INNER JOIN dosar d ON s.dosar=d.id "
                + "WHERE (s.tipSolutie='Nespecificata') " + " AND d.urmareste=0 AND s.dataSedinta=(SELECT max(dataSedinta) FROM sedinta WHERE dosar=s.dosar))";
        //</editor-fold>

        // remove duplicate hearings from all cases
        //<editor-fold defaultstate="collapsed" desc="Remove duplicate hearings from all cases">
        String deleteHearingsScript = "DELETE FROM sedinta WHERE id IN (SELECT s2.id FROM (SELECT dosar,dataSedinta,oraEstimata,max(id) AS id, count(id) AS snumar FROM sedinta GROUP BY dosar,dataSedinta,oraEstimata HAVING count(id) >1) AS s1 INNER JOIN sedinta S2 ON (s1.dosar=s2.dosar AND s1.dataSedinta=s2.dataSedinta AND s1.oraEstimata=s2.oraEstimata AND s1.id<>s2.id));";
        //</editor-fold>

        // remove duplicate cases
        //<editor-fold defaultstate="collapsed" desc="Remove duplicate cases">
        String deleteCasesScript = "delete from dosar where id in(select d2.id from (SELECT numar,institutieId,an,rest,institutieCurentaId,max(id) AS id, count(id) AS snumar FROM dosar GROUP BY numar,institutieId,an,rest,institutieCurentaId HAVING count(id) >1) as d1 inner join dosar d2 ON (d1.numar=d2.numar and d1.institutieId=d2.institutieId and d1.an=d2.an and d1.rest=d2.rest and d1.institutieCurentaId=d2.institutieCurentaId and d1.id<>d2.id))";
        //</editor-fold>

        // remove duplicate appeals
        //<editor-fold defaultstate="collapsed" desc="Remove duplicate appeals">
        String deleteAppealsScript = "DELETE FROM caleAtac WHERE id IN (SELECT s2.id FROM (SELECT dosar,dataDeclarare,parteDeclaratoare,tipCaleAtac,max(id) AS id, count(id) AS snumar FROM caleAtac GROUP BY dosar,dataDeclarare,parteDeclaratoare,tipCaleAtac HAVING count(id) >1) AS s1 INNER JOIN caleAtac S2 ON (s1.tipCaleAtac=s2.tipCaleAtac AND s1.dosar=s2.dosar AND s1.dataDeclarare=s2.dataDeclarare AND s1.parteDeclaratoare=s2.parteDeclaratoare AND s1.id<>s2.id))";
        //</editor-fold>
        // execute the SQL statements on start-up
        DbManager.getInstance().executeUpdate(updateStaleCasesScript);
        // In each group of duplicates the row with the highest id is kept and the others are
        // deleted; for ids 3, 5 and 8 sharing a key, 3 and 5 are removed.
        DbManager.getInstance().executeUpdate(deleteHearingsScript);
        // Foreign key enforcement is switched on only after the two statements above, so only the
        // case and appeal cleanups run with it enabled.
        DbManager.getInstance().executeUpdate("PRAGMA foreign_keys = ON;");
        DbManager.getInstance().executeUpdate(deleteCasesScript);
        DbManager.getInstance().executeUpdate(deleteAppealsScript);
        // set a look and feel
        try {
            // Any failure is only logged, and the default look and feel stays in place.
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The window is built only after the database has been prepared and cleaned.
        MainFrame f = new MainFrame();
        AppContext ctx = AppContext.getInstance();
        NotificationsController ctl = new NotificationsController(f, ctx);
        ctl.show();
    }
}
