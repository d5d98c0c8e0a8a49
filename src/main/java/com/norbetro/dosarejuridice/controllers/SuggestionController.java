/*
 * Sends a user suggestion as a SuggestionTask. isValid requires a network connection and at least
 * three non-blank characters. doSave then runs the task, shows its response and closes the dialog.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.gui.SuggestionDialog;
import com.norbetro.dosarejuridice.threads.SuggestionTask;
import com.norbetro.dosarejuridice.utils.AppUtils;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public final class SuggestionController extends BaseDialogController{
    private JTextArea suggestionArea;
    private JButton sendButton;

    public SuggestionController(SuggestionDialog window, AppContext service) {
        super(window, service);
        window.setController(this);
    }

    
    @Override
    public final void initView() {
        SuggestionDialog dialog = (SuggestionDialog) getWindow();
        
        suggestionArea = dialog.getMessageArea();
        sendButton = dialog.getSendButton();
    }
    
    @Override
    protected final boolean isValid() {
        String msg, error;
        
        // Connectivity is checked first, so without a network the text is never inspected.
        if(!AppUtils.isNetworkAvailable()) {
            msg = "Conexiune la internet inexistent\u0103!";
            error = "Eroare conexiune";
            JOptionPane.showMessageDialog(getWindow(), msg, error, JOptionPane.ERROR_MESSAGE);
            return false;
        }else if(suggestionArea.getText().trim().isEmpty() || suggestionArea.getText().trim().length() < 3) {
            msg = "Con\u0163inutul sugestiei nu poate avea mai pu\u0163in de 3 caractere";
            JOptionPane.showMessageDialog(getWindow(), msg, "Informare sugestie", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    protected final void doSave() {
        String message = suggestionArea.getText().trim();
        // Disabling the button keeps a second send from starting while this one is in progress.
        sendButton.setEnabled(false);
        SuggestionTask suggestion = new SuggestionTask(message);
        TaskRunner runner = new TaskRunner(suggestion);

        runner.start();
        // Waiting for the runner before calling getResponse means the message shown is the
        // finished task's response. The dialog stays blocked until then.
        runner.join();
        JOptionPane.showMessageDialog(getWindow(), suggestion.getResponse());

        getWindow().dispose();
    }
}
