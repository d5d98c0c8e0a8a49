/*
 * Drives the account-creation dialog. isValid checks the form locally in a fixed order (a user
 * name of at least 3 characters, a password of at least 6, a matching confirmation, the e-mail
 * form), then asks the service in turn whether the user name and the e-mail are free, stopping at
 * the first failure. doSave runs that validation and, only when it passes, posts the trimmed user
 * name, the password and the trimmed e-mail as one StringTriple. The four field references are
 * taken from the dialog in initView, so initView must run before isValid or doSave.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.EmailValidator;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.StringTriple;
import com.norbetro.dosarejuridice.gui.AccountCreateDialog;
import com.norbetro.dosarejuridice.threads.CreateAccountThread;
import com.norbetro.dosarejuridice.threads.EmailCheckThread;
import com.norbetro.dosarejuridice.threads.UserNameCheckThread;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Creates the sync account: checks the form, asks the service whether the user name and the
 * e-mail are free, then posts the new account.
 */
public final class CreateAccountController extends BaseDialogController {
    private JTextField usernameField;
    private JPasswordField passwordField;
    private JPasswordField confirmPasswordField;
    private JTextField emailField;

    public CreateAccountController(AccountCreateDialog window, AppContext service) {
        super(window, service);
        window.setHandler(this);
    }

    @Override
    public final void initView() {
        AccountCreateDialog view = (AccountCreateDialog) getWindow();
        usernameField = view.getUsernameField();
        passwordField = view.getPasswordField();
        confirmPasswordField = view.getConfirmPasswordField();
        emailField = view.getEmailField();
    }

    @Override
    protected final boolean isValid() {
        // The user name and e-mail are trimmed before the checks, so " ab " counts as 2 characters
        // and fails the 3-character minimum; the password is not trimmed, so its spaces count
        // toward the 6.
        String user = usernameField.getText().trim();
        String pass = new String(passwordField.getPassword());
        String email = emailField.getText().trim();
        if (user.length() < 3) {
            return fail(usernameField, "Numele de utilizator trebuie s\u0103 aib\u0103 minim 3 caractere!");
        } else if (pass.length() < 6) {
            return fail(passwordField, "Parola trebuie s\u0103 aib\u0103 minim 6 caractere!");
        } else if (!pass.equals(new String(confirmPasswordField.getPassword()))) {
            return fail(confirmPasswordField, "Parolele nu coincid!");
        } else if (!new EmailValidator().isValid(email)) {
            return fail(emailField, "Adresa de email nu este valid\u0103!");
        }
        // The remote checks come after every local check, so the service is asked only about a
        // form that already passes; the user name goes first, and a taken name returns before any
        // e-mail request is made.
        UserNameCheckThread userCheck = new UserNameCheckThread(user);
        run(userCheck);
        if (!userCheck.isValid()) {
            return fail(usernameField, "Numele de utilizator nu este disponibil!");
        }
        EmailCheckThread emailCheck = new EmailCheckThread(email);
        run(emailCheck);
        if (!emailCheck.isValid()) {
            return fail(emailField, "Adresa de email nu este disponibil\u0103!");
        }
        return true;
    }

    /**
     * Starts the worker through a TaskRunner and calls join before returning, so the caller reads
     * the worker's result only after join returns.
     */
    private static void run(Worker worker) {
        TaskRunner runner = new TaskRunner(worker);
        runner.start();
        runner.join();
    }

    /**
     * Shows the message as an error dialog, moves focus to the field at fault and returns false,
     * so callers can write return fail(...).
     */
    private boolean fail(JComponent field, String msg) {
        JOptionPane.showMessageDialog(getWindow(), msg, "Creare cont", JOptionPane.ERROR_MESSAGE);
        field.requestFocusInWindow();
        return false;
    }

    /**
     * Public, because the dialog's button calls it directly; it validates first.
     */
    @Override
    public final void doSave() {
        if (!isValid()) {
            return;
        }
        // The same trimming as in isValid is repeated here, so the posted values are the ones that
        // were checked.
        CreateAccountThread creator = new CreateAccountThread(new StringTriple(usernameField.getText().trim(),
                new String(passwordField.getPassword()), emailField.getText().trim()));
        run(creator);
        if (creator.isCreated()) {
            JOptionPane.showMessageDialog(getWindow(), "Cont creat cu succes", "Creare cont", JOptionPane.INFORMATION_MESSAGE);
            // The dialog closes only after a successful creation; on failure it stays open with
            // its input kept for another try.
            getWindow().dispose();
        } else {
            fail(usernameField, "Eroare la creearea contului. Re\u00eencerca\u0163i!");
        }
    }
}
