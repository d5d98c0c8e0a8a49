/*
 * Backs the about dialog: the constructor registers the presenter with the AboutDialog, initView
 * builds nothing, and two static methods open fixed web addresses in the system's default browser.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.gui.AboutDialog;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clasa WebLinksPresenter -- presenter pentru dialogul "despre", cu
 * deschiderea paginilor web asociate
 */
public class WebLinksPresenter extends BaseDialogController {
    
    public WebLinksPresenter(AboutDialog view, AppContext model) {
        super(view, model);
        view.setController(this);
    }

    @Override
    public final void initView() {
        getWindow();
    }
            
    /**
     * Utility method to open facebook page 
     */
    static public void openFacebookPage() {
  		// When the desktop API is unsupported, the call does nothing and gives no feedback; browse
  		// failures and a malformed address are only logged at SEVERE with no message, never
  		// rethrown to the caller.
  		if(Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop(); 
			try {
		        desktop.browse(new URI("http://social.example/app"));                          
			} catch (IOException ex) {
				Logger.getLogger(WebLinksPresenter.class.getName()).log(Level.SEVERE, null, ex);
			} catch (URISyntaxException ex) {
				Logger.getLogger(WebLinksPresenter.class.getName()).log(Level.SEVERE, null, ex);
			}
		}      
    }

    /**
     * Follows the same flow as openFacebookPage with another fixed address, so the same silent and
     * logged failure cases apply.
     */
    static public void openPortalPage() {
  		if(Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop(); 
			try {
		        desktop.browse(new URI("http://portal.just.ro"));                          
			} catch (IOException ex) {
				Logger.getLogger(WebLinksPresenter.class.getName()).log(Level.SEVERE, null, ex);
			} catch (URISyntaxException ex) {
				Logger.getLogger(WebLinksPresenter.class.getName()).log(Level.SEVERE, null, ex);
			}
		}      
    }

}
