/*
 * Builds a login form: a user field, a password field and two buttons, arranged with GroupLayout.
 * The sync button calls the SyncLoginController set through setController. The account button
 * opens a new AccountCreateDialog, run by a CreateAccountController that gets that same
 * controller's service. Both listeners read the controller field only when clicked, so
 * setController must be called before either button is pressed. The two fields are exposed through
 * getters for whoever reads the typed values.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.CreateAccountController;
import com.norbetro.dosarejuridice.controllers.SyncLoginController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Asks for the sync account's user name and password; the account can be created from here.
 */
public final class SyncLoginDialog extends JDialog {

    /**
     * Package access, unlike the other fields, so classes in this package can use it directly; it
     * stays null until set.
     */
    SyncLoginController controller;
    private JTextField userField = new JTextField(18);
    /**
     * JPasswordField hides the typed characters; its content is read through getPasswordField.
     */
    private JPasswordField passwordField = new JPasswordField(18);

    public SyncLoginDialog() {
        JLabel userLabel = new JLabel("Utilizator :");
        JLabel passwordLabel = new JLabel("Parol\u0103 :");
        JButton syncButton = new JButton("Sincronizeaz\u0103");
        JButton accountButton = new JButton("Creeaz\u0103 cont");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sincronizare date");
        setResizable(false);

        // This anonymous listener reads the controller field at each click, not when the dialog is
        // built.
        syncButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                controller.doSave();
            }
        });
        // The account made here is the one sync logs in with.
        accountButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each press builds a new dialog and controller; neither is kept by this dialog.
                AccountCreateDialog dialog = new AccountCreateDialog();
                new CreateAccountController(dialog, controller.getService()).show();
            }
        });

        // Horizontally there are two columns. The labels and the account button are right-aligned
        // in the first; the fields and the sync button are left-aligned in the second.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(userLabel)
                .addComponent(passwordLabel)
                .addComponent(accountButton))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(userField)
                .addComponent(passwordField)
                .addComponent(syncButton)));
        // Vertically there are three rows, each aligned on the text baseline, so both buttons
        // share the last row under their columns.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(userLabel)
                .addComponent(userField))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(passwordLabel)
                .addComponent(passwordField))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(accountButton)
                .addComponent(syncButton)));
        // The size comes from preferred sizes, 18 columns for each field; the dialog cannot be
        // resized.
        pack();
    }

    public JTextField getUserField() {
        return userField;
    }

    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public void setController(SyncLoginController controller) {
        this.controller = controller;
    }
}
