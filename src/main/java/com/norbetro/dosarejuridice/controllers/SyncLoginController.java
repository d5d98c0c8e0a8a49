/*
 * Collects sync credentials and starts a DosarSyncThread. initView prefills the username and
 * password from a StringTriple passed as data, if there is one. isValid checks for a network
 * connection, a username of at least three characters and a password of at least six. The progress
 * bar and status label set through the setters are handed to the sync thread, so they must be set
 * before doSave, which revalidates, starts the sync without waiting for it and closes the dialog.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.StringTriple;
import com.norbetro.dosarejuridice.gui.SyncLoginDialog;
import com.norbetro.dosarejuridice.threads.DosarSyncThread;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.utils.AppUtils;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public final class SyncLoginController extends BaseDialogController {
    private JPasswordField passwordField;
    private JTextField usernameField;
    private JProgressBar progressBar;
    private JLabel statusLabel;
    private StringTriple credentials;

    public SyncLoginController(SyncLoginDialog window, AppContext service) {
        super(window, service);
        window.setController(this);
    }
    
    public final void setProgressBar(JProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    
    public final void setStatusLabel(JLabel lbl) {
        statusLabel = lbl;
    }
    
    @Override
    public final void initView() {
        SyncLoginDialog view = (SyncLoginDialog) getWindow();
        
        usernameField = view.getUserField();
        passwordField = view.getPasswordField();
        
        credentials = (StringTriple) getData();
        
        // With no data, the fields stay as the dialog created them.
        if(credentials != null) {
            usernameField.setText(credentials.getFirst());
            passwordField.setText(credentials.getSecond());
        }
    }
    
    @Override
    protected final boolean isValid() {
        String msg, error;
        
        if(!AppUtils.isNetworkAvailable()) {
            msg = "Trebuie s\u0103 fi\u0163i conectat la internet\npentru a putea sincroniza datele!";
            error = "Conexiune internet inexistent\u0103";
            JOptionPane.showMessageDialog(getWindow(), msg, error, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        String username = usernameField.getText();
        
        if(username.isEmpty() || username.length() < 3) {
            error = "Eroare nume utilizator";
            msg = "Numele de utilizator trebuie s\u0103 aib\u0103 minim 3 caractere!";
            JOptionPane.showMessageDialog(getWindow(), msg, error, JOptionPane.ERROR_MESSAGE);
            // Selecting and focusing the offending field lets the user retype it at once. The
            // password check below does the same.
            usernameField.selectAll();
            usernameField.requestFocusInWindow();
            return false;
        }else{
            char[] passwordArray = passwordField.getPassword();
            if(passwordArray.length < 6) {
                msg = "Parola trebuie s\u0103 aib\u0103 minim 6 caractere!";
                error = "Eroare lungime parol\u0103";
                JOptionPane.showMessageDialog(getWindow(), msg, error, JOptionPane.ERROR_MESSAGE);
                passwordField.selectAll();
                passwordField.requestFocusInWindow();
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void doSave() {
        if(isValid()) {
            // The username is trimmed here, while the password is kept exactly as typed, copied
            // out of the field's char array into a String.
            credentials = new StringTriple(usernameField.getText().trim(), new String(passwordField.getPassword()));
            // setActive(true) is called before the sync thread is created and started.
            getService().setActive(true);
            DosarSyncThread syncThread = new DosarSyncThread(progressBar, statusLabel, credentials);
            TaskRunner runner = new TaskRunner(syncThread);
            // The runner is marked non-daemon before it starts. It is not joined, so the dialog is
            // disposed while the sync keeps running.
            runner.setDaemon(false);
            runner.start();
            getWindow().dispose();
        }
    }
}
