/*
 * Collects billing details for a chosen Subscription in a BillingDataDialog and sends them.
 * initView caches the dialog's fields and writes the header, so it must run before lookupCase,
 * isValid, clearForm or doSave use those fields. lookupCase can prefill the address fields from a
 * LoadDosarThread run for the entered CUI. isValid checks the fields one by one and stops at the
 * first failure. doSave trims the fields into a BillingData, sends it with an InvoiceDataTask
 * through a TaskRunner and reports the outcome.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.EmailValidator;
import com.norbetro.dosarejuridice.business.TaskRunner;
import com.norbetro.dosarejuridice.customswingcomponents.TextFieldVerifier;
import com.norbetro.dosarejuridice.domain.BillingData;
import com.norbetro.dosarejuridice.domain.Subscription;
import com.norbetro.dosarejuridice.gui.BillingDataDialog;
import com.norbetro.dosarejuridice.threads.InvoiceDataTask;
import com.norbetro.dosarejuridice.threads.LoadDosarThread;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * InvoiceRequestPresenter -- presenter pentru citirea datelor de facturare
 * si transmiterea lor
 */
public final class InvoiceRequestPresenter extends BaseDialogController {

    /**
     * Component references copied from the dialog in initView; they are null until then.
     */
    private JTextArea descriptionArea;
    private JTextField streetField;
    private JFormattedTextField amountField;
    private JTextField countyField;
    private JTextField cityField;
    private JTextField emailField;
    private JTextField cuiField;
    private JLabel loadingLabel;
    private JButton submitButton;

    /**
     * Creeaza noul presenter ce foloseste dialogul de facturare
     * @param view dialogul de facturare
     * @param service contextul aplicatiei
     */
    public InvoiceRequestPresenter(final BillingDataDialog view, 
            AppContext service) {
        super(view, service);
        new TextFieldVerifier();
        view.setHandler(this);
    }

    @Override
    public final void initView() {
        final BillingDataDialog dialog = (BillingDataDialog) getWindow();
        this.descriptionArea = dialog.getClientNameArea();
        this.streetField = dialog.getStreetField();
        // amountField holds the dialog's getPhoneField component; lookupCase clears it, and doSave
        // sends its trimmed text as the last BillingData argument.
        this.amountField = dialog.getPhoneField();
        this.countyField = dialog.getCountyField();
        this.cityField = dialog.getCityField();
        this.emailField = dialog.getEmailField();
        this.cuiField = dialog.getCifField();
        this.loadingLabel = dialog.getStatusLabel();
        // The status label stays hidden until lookupCase shows it for the length of a lookup.
        this.loadingLabel.setVisible(false);
        this.submitButton = dialog.getSendButton();
        
        // The data must be a Subscription: its name and price form the header, and its id becomes
        // the subscription type in doSave.
        final Subscription selSubscription = (Subscription)getData();
        JLabel headerLabel = dialog.getHeaderLabel();
        headerLabel.setText("Dosare Juridice "+selSubscription.getName()+selSubscription.getPrice()+" EUR");        
    }

    /**
     * Verifica CUI-ul introdus si porneste un thread pentru preluarea
     * automata a datelor de facturare, cu care se completeaza formularul.
     */
    public final void lookupCase() {
        // The CUI is trimmed before use, so surrounding spaces neither fail the check nor reach
        // the loader.
        final String cui = this.cuiField.getText().toString().trim();

        // The CUI is checked only while its field is visible; when the field is hidden, the lookup
        // runs with whatever text it holds.
        if (this.cuiField.isVisible()) {
            if (cui == null || !AppContext.isValidCui(cui)) {
                JOptionPane.showMessageDialog(cuiField, 
                        "Cod unic de identificare invalid!",
                        "CUI invalid",
                            JOptionPane.ERROR_MESSAGE);
                // Focus is requested through invokeLater, after the message dialog has been
                // dismissed, so it is applied once the current event is done; the early return
                // leaves all other fields as they were.
                SwingUtilities.invokeLater(new FocusRequester(this, cuiField));
                cuiField.selectAll();
                return;
            }
        }

        this.loadingLabel.setVisible(true);
        // Disabling the fields and the send button keeps them from being edited during the lookup;
        // the CUI field is not part of this set.
        this.setFieldsEnabled(false);

        // The loader runs through TaskRunner and join blocks until it ends, so the fields below
        // are only filled once the result is ready or null.
        final LoadDosarThread loader = new LoadDosarThread(cui);
        /* se lanseaza threadul de incarcare a datelor */
        final TaskRunner runner = new TaskRunner(loader);
        runner.start();
        runner.join();

        final BillingData dosarFacturare;

        // A null result leaves the form as it was; otherwise four text fields are overwritten and
        // the amount field is emptied, while the email stays as typed.
        if ((dosarFacturare = loader.getResult()) != null) {
            this.descriptionArea.setText(dosarFacturare.getDescription());
            this.streetField.setText(dosarFacturare.getStreet());
            this.amountField.setText(null);
            this.countyField.setText(dosarFacturare.getCounty());
            this.cityField.setText(dosarFacturare.getCity());
        }

        // Fields are re-enabled and the label is hidden on both the found and the not-found paths.
        this.setFieldsEnabled(true);
        this.loadingLabel.setVisible(false);
    }

    /**
     * Toggles every input except the CUI field, plus the send button.
     */
    private void setFieldsEnabled(final boolean pEnabled) {
        this.descriptionArea.setEnabled(pEnabled);
        this.streetField.setEnabled(pEnabled);
        this.amountField.setEnabled(pEnabled);
        this.countyField.setEnabled(pEnabled);
        this.cityField.setEnabled(pEnabled);
        this.emailField.setEnabled(pEnabled);
        this.submitButton.setEnabled(pEnabled);
    }

    /**
     * Resets every input, including the CUI; the amount field is cleared through setValue(null)
     * because it is a JFormattedTextField, which also clears its stored value.
     */
    public final void clearForm() {
        this.cuiField.setText("");
        this.descriptionArea.setText("");
        this.streetField.setText("");
        this.amountField.setValue(null);
        this.countyField.setText("");
        this.cityField.setText("");
        this.emailField.setText("");
    }

    /**
     * Checks the fields in a fixed order: CUI (only when visible), description, street, county,
     * city, email. The first failure shows an error, moves focus to that field, selects its text
     * and returns false, so later fields are not checked until it is fixed.
     */
    @Override
    protected final boolean isValid() {
        final String cui = this.cuiField.getText();

        if (this.cuiField.isVisible()) {
            if (cui == null || !AppContext.isValidCui(cui)) {
                this.cuiField.requestFocusInWindow();
                JOptionPane.showMessageDialog(this.cuiField, 
                        "Cod unic de identificare invalid!",
                        "CUI invalid",
                            JOptionPane.ERROR_MESSAGE);
                this.cuiField.selectAll();
                return false;
            }
        }

        /*
         * se verifica numele si prenumele
         */
        final String description = this.descriptionArea.getText();

        // The length is counted after trimming, so "  abc  " counts 3 characters and fails the
        // minimum of 5.
        if (description == null || description.isEmpty()
            || description.trim().length() < 5) {
            JOptionPane.showMessageDialog(getWindow(), 
                    "Numele trebuie sa aib\u0103 minim 5 caractere", 
                    "Nume incorect",
                    JOptionPane.ERROR_MESSAGE);
            this.descriptionArea.requestFocusInWindow();
            this.descriptionArea.selectAll();

            return false;
        }

        /*
         * verifica strada si numarul
         */
        final String street = this.streetField.getText();

        // Street, county and city follow the same rule with a minimum of 3 trimmed characters: "
        // ab " trims to "ab", length 2, and is rejected.
        if (street == null || street.isEmpty() || street.trim().length() < 3) {
            JOptionPane.showMessageDialog(getWindow(),
                    "Strada \u015fi num\u0103r nu pot avea mai pu\u0163in de 3 caractere",
                    "Strada/Num\u0103r necompletat",
                    JOptionPane.ERROR_MESSAGE);
            this.streetField.requestFocusInWindow();
            this.streetField.selectAll();

            return false;
        }

        /*
         * verifica judetul
         */
        final String county = this.countyField.getText();

        if (county == null || county.isEmpty() || county.trim().length() < 3) {
            JOptionPane.showMessageDialog(getWindow(),
                    "V\u0103 rug\u0103m completa\u0163i c\u00e2mpul jude\u0163",
                    "Jude\u0163 necompletat",
                    JOptionPane.ERROR_MESSAGE);
            this.countyField.requestFocusInWindow();
            this.countyField.selectAll();

            return false;
        }

        /*
         * verifica orasul
         */
        final String city = this.cityField.getText();

        if (city == null || city.isEmpty() || city.trim().length() < 3) {
            JOptionPane.showMessageDialog(getWindow(),
                    "V\u0103 rug\u0103m completa\u0163i c\u00e2mpul ora\u015f",
                    "Ora\u015f necompletat",
                    JOptionPane.ERROR_MESSAGE);
            this.cityField.requestFocusInWindow();
            this.cityField.selectAll();

            return false;
        }

        /*
         * verifica existenta emailului
         */
        final String email = this.emailField.getText();
        final EmailValidator validator = new EmailValidator();

        // Whether the email is valid is decided entirely by EmailValidator; the text is passed to
        // it untrimmed.
        if (!validator.isValid(email)) {
            JOptionPane.showMessageDialog(getWindow(), 
                    "Pentru a v\u0103 putea trimite factura avem nevoie de un email valid", 
                    "Email invalid",
                    JOptionPane.ERROR_MESSAGE);
            this.emailField.requestFocusInWindow();
            this.emailField.selectAll();

            return false;
        }
        return true;
    }

    @Override
    protected final void doSave() {
        // Each value is trimmed before being packed; the amount is sent as its text, not as a
        // parsed number.
        final String cui = this.cuiField.getText().trim();
        final String description = this.descriptionArea.getText().trim();
        final String amount = this.amountField.getText().trim();
        final String street = this.streetField.getText().trim();
        final String county = this.countyField.getText().trim();
        final String city = this.cityField.getText().trim();
        final String email = this.emailField.getText().trim();

        final BillingData dosarFacturare = new BillingData(cui,
                null, description, street, city, county, amount);
        dosarFacturare.setEmail(email);
        dosarFacturare.setSubscriptionType(((Subscription)getData()).getId());
        // Type 1 is sent when the CUI field is visible and 0 when it is hidden, so the visibility
        // of that field decides the record type.
        if (cuiField.isVisible()) {
            dosarFacturare.setType(1);
        }
        else {
            dosarFacturare.setType(0);
        }

        final InvoiceDataTask saver = new InvoiceDataTask(dosarFacturare);
        final TaskRunner runner = new TaskRunner(saver);

        runner.start();
        // join blocks the caller until the send task ends, so the failure check below sees the
        // final state.
        runner.join();

        // On failure the task's own message is shown and the method returns with the dialog still
        // open; on success the window is disposed after the confirmation.
        if (saver.isFailed()) {
            JOptionPane.showMessageDialog(getWindow(), 
                    saver.getErrorMessage(),
                    "Eroare la transmiterea datelor", 
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(this.getWindow(),
                "Datele au fost transmise cu succes.\n\u00cen maxim 24 de ore ve\u0163i primi o factur\u0103 proform\u0103"
                + "\npe emailul pe care l-a\u0163i specificat la\n transmiterea datelor.\nV\u0103 mul\u0163umim.",
                "Date transmise cu succes",
                JOptionPane.INFORMATION_MESSAGE);
        this.getWindow().dispose();
    }
}
