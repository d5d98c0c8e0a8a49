package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.gui.LicenseDialog;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;

/**
 * Controller for the license dialog. Loads a bundled HTML page into it.
 */
public class LicenseDialogController extends BaseDialogController {
    private JEditorPane htmlPane;
    
    /**
     * Creates a new instance of LicenseDialogController
     * 
     * @param window The swing Dialog for this controller
     * @param service The appcontext for the application
     */
    public LicenseDialogController(LicenseDialog window, AppContext service) {
        super(window, service);
    }

    @Override
    public final void initView() {
        LicenseDialog window = (LicenseDialog) getWindow();

        // Any failure to load is only logged; initView still returns normally in those cases.
        htmlPane = window.getLicenseText();
        try {
            // The inner catch covers the URI conversion and the outer one covers the IOException
            // from setPage. Both only log.
            try {
                // The page is loaded from the classpath. If the resource is missing, getResource
                // returns null and this line throws NullPointerException, which neither catch
                // handles.
                htmlPane.setPage(this.getClass().getResource("/com/norbetro/dosarejuridice/resdb/aoc.htm").toURI().toURL());
            } catch (URISyntaxException ex) {
                Logger.getLogger(LicenseDialogController.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (IOException ex) {
            Logger.getLogger(LicenseDialogController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public final void doSave() {
        // Saving does nothing here except close the dialog.
        getWindow().dispose();
    }
}
