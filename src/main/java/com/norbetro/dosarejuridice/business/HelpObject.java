package com.norbetro.dosarejuridice.business;

import java.awt.Dimension;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JRootPane;

/**
 * A more generic representation of the help system in the program and the center part
 * to help requirement like showing the help dialog from the help button or from the
 * reference in a specific component.
 */
public class HelpObject {

    //URL to the HelpSet.hs file
    private URL hsURL;
    private static HelpObject instance;
    private HelpBroker helpBroker;
    private HelpSet helpSet;

    /** Creates a new instance of HelpObject
     */
    private HelpObject() {
        // If the HelpSet fails to load, helpSet stays null and every later enableHelp call throws
        // a NullPointerException.
        try {
            hsURL = this.getClass().getResource("/com/norbetro/dosarejuridice/help/HelpSet.hs");
            helpSet = new HelpSet(null, hsURL);
        } catch (HelpSetException ex) {
            Logger.getLogger(HelpObject.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /** Retrieve the singleton instance of this class
     * @return A reference to the instance
     */
    public static HelpObject getInstance() {
        // Created on the first call; this check is not synchronized.
        if (instance == null) {
            instance = new HelpObject();
        }
        return instance;
    }

    public void enableHelp(String topic, JRootPane root) {
        // Each call creates a new broker and replaces the field, so the broker of the most
        // recently enabled root pane is the one kept.
        this.helpBroker = helpSet.createHelpBroker();
        this.helpBroker.enableHelpKey(root, topic, helpSet);
        this.helpBroker.setSize(new Dimension(1100, 600));
        new CSH.DisplayHelpFromSource(helpBroker);
    }
}
