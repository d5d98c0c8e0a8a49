/*
 * Builds a fixed-size dialog where a user types a username, a password twice and an email address,
 * then presses one button to create an account. The button's CreateAccountButtonListener reads the
 * package-visible handler field and calls its doSave, so a CreateAccountController must be set
 * through setHandler before the first press. The dialog itself does no checking or storing. The
 * getters hand out the live input components so other code can read what was typed.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.CreateAccountController;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

public final class AccountCreateDialog extends JDialog {

    /**
     * Package-visible so CreateAccountButtonListener can reach it. It stays null until setHandler
     * runs, and a press on the create button while it is null throws a NullPointerException.
     */
    CreateAccountController handler;
    private JButton createButton;
    private JLabel confirmPasswordLabel;
    private JLabel emailLabel;
    private JPanel formPanel;
    private JLabel passwordLabel;
    private JPasswordField passwordField;
    private JTextField usernameField;
    private JLabel usernameLabel;
    private JPasswordField confirmPasswordField;
    private JTextField emailField;

    public AccountCreateDialog() {

        formPanel = new JPanel();
        usernameLabel = new JLabel();
        passwordLabel = new JLabel();
        confirmPasswordLabel = new JLabel();
        usernameField = new JTextField();
        passwordField = new JPasswordField();
        confirmPasswordField = new JPasswordField();
        createButton = new JButton();
        emailLabel = new JLabel();
        emailField = new JTextField();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        setTitle("Creeare cont pentru sincronizare date");
        setResizable(false);

        usernameLabel.setText("Utilizator :");

        passwordLabel.setText("Parolă :");

        confirmPasswordLabel.setText("Confirmare parolă :");

        createButton.setText("Creează cont");
        // Every press goes straight to the handler's doSave; no check on the fields happens here.
        createButton.addActionListener(new CreateAccountButtonListener(this));

        emailLabel.setText("Email :");

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Two columns: the labels right-aligned against each other, then after a small gap the
        // fields and the button, left-aligned. The false flag keeps the second column at its
        // preferred width, which is at least the 181 pixels set as the confirm field's preferred
        // width; the trailing gap absorbs any extra width.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(confirmPasswordLabel)
                .addComponent(passwordLabel)
                .addComponent(usernameLabel)
                .addComponent(emailLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(createButton)
                .addComponent(passwordField)
                .addComponent(confirmPasswordField, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                .addComponent(usernameField)
                .addComponent(emailField))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows run username, password, confirm password, email, each label beside its field; the
        // confirm row aligns by top edge while the others align on text baseline. The gap above
        // the button is at least 16 pixels and may grow.
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(usernameLabel)
                .addComponent(usernameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(passwordLabel)
                .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(confirmPasswordLabel)
                .addComponent(confirmPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(emailLabel)
                .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                .addComponent(createButton)
                .addContainerGap())
        );

        // The content pane holds only the form panel, stretched to fill it in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from the layouts' preferred sizes; since resizing is turned off, this
        // is the size the user sees.
        pack();
    }

    public JTextField getUsernameField() {
        return usernameField;
    }

    /**
     * Returns the component itself; its getPassword method gives the typed characters as a char
     * array, here and for the confirm field.
     */
    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public JPasswordField getConfirmPasswordField() {
        return confirmPasswordField;
    }

    public JTextField getEmailField() {
        return emailField;
    }

    /**
     * Replaces any earlier handler; CreateAccountButtonListener reads the field at press time, so
     * the latest one set receives doSave.
     */
    public void setHandler(CreateAccountController handler) {
        this.handler = handler;
    }
}
