/*
 * Builds the non-resizable, always-on-top form where a user enters invoicing details for a
 * subscription: a choice between legal entity and individual, a CIF code, client name, phone,
 * address and email, plus a send button. Behaviour lives in small package listener classes that
 * hold this dialog and reach into its package-visible cifLabel, cifField and handler fields.
 * LegalEntitySelectedListener, for example, shows the CIF row, calls the handler's clearForm and
 * repacks. The InvoiceRequestPresenter handler arrives later through setHandler. The public
 * getters give outside code the live components to read and update, such as the status label.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.business.HelpObject;
import com.norbetro.dosarejuridice.controllers.InvoiceRequestPresenter;

import java.awt.Color;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public final class BillingDataDialog extends JDialog {

    /**
     * Package-visible so the listener classes can call into it. It is null until setHandler runs,
     * so any listener that uses it fails with a NullPointerException if triggered before then.
     */
    InvoiceRequestPresenter handler;
    private JButton sendButton;
    private JLabel headerLabel;
    private JRadioButton legalEntityRadio;
    private JRadioButton individualRadio;
    /**
     * Package-visible so LegalEntitySelectedListener can show the label again when the legal
     * entity option is chosen.
     */
    JLabel cifLabel;
    private JLabel clientNameLabel;
    private JLabel phoneLabel;
    private JFormattedTextField phoneField;
    private JLabel streetLabel;
    private JLabel countyLabel;
    private JLabel cityLabel;
    /**
     * Package-visible for the same reason as cifLabel; the two are shown together when the legal
     * entity option is chosen.
     */
    JTextField cifField;
    private JTextArea clientNameArea;
    private JScrollPane scrollPane;
    private JTextField streetField;
    private JTextField countyField;
    private JTextField cityField;
    private JLabel emailLabel;
    private JTextField emailField;
    private JLabel noteLabel;
    private JLabel statusLabel;
    /**
     * Makes the two radio buttons mutually exclusive. Choosing one deselects the other, which
     * fires a DESELECTED item event on it; this is why LegalEntitySelectedListener checks the
     * state change.
     */
    private ButtonGroup typeGroup;

    public BillingDataDialog() {
        typeGroup = new ButtonGroup();
        headerLabel = new JLabel();
        legalEntityRadio = new JRadioButton();
        individualRadio = new JRadioButton();
        cifLabel = new JLabel();
        cifField = new JTextField();
        clientNameLabel = new JLabel();
        phoneLabel = new JLabel();
        phoneField = new JFormattedTextField();
        streetLabel = new JLabel();
        streetField = new JTextField();
        countyLabel = new JLabel();
        countyField = new JTextField();
        cityLabel = new JLabel();
        cityField = new JTextField();
        emailLabel = new JLabel();
        emailField = new JTextField();
        sendButton = new JButton();
        // Swing renders text starting with html as HTML, so the br tags break the note onto three
        // lines and the font tag colours it red.
        noteLabel = new JLabel("<html><font color='red'>* Nota : In baza datelor trimise de dumnevoastra vom emite factura <br>fiscala pentru plata. Va rugam verificati corectitudinea datelor<br> inainte de a le transmite. Multumim. *</font></html>");
        statusLabel = new JLabel();
        scrollPane = new JScrollPane();
        clientNameArea = new JTextArea();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        setTitle("Datele dumneavoastra de facturare");
        setAlwaysOnTop(true);
        setResizable(false);

        headerLabel.setBackground(new Color(255, 255, 255));
        // A style of 1 is Font.BOLD, so this font and the other style-1 fonts below are bold.
        headerLabel.setFont(new Font("Serif", 1, 14));
        // The icon path is absolute from the classpath root. If the image is missing, getResource
        // returns null and building the ImageIcon throws, so the dialog cannot be created.
        headerLabel.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/shopping_cart.png")));
        headerLabel.setText("Abonament aplicatia Dosare Juridice - 1 an 40 euro ");
        // An outer 1-pixel gray line with rounded corners, then 2 pixels of empty padding inside
        // it.
        headerLabel.setBorder(BorderFactory.createCompoundBorder(new LineBorder(new Color(102, 102, 102), 1, true), BorderFactory.createEmptyBorder(2, 2, 2, 2)));
        // A JLabel is transparent by default, so without this the white background set above would
        // not be painted.
        headerLabel.setOpaque(true);

        typeGroup.add(legalEntityRadio);
        legalEntityRadio.setFont(new Font("Tahoma", 1, 11));
        // Selected before its listener is added below, so building the dialog fires no
        // LegalEntitySelectedListener call, which would otherwise reach the still-null handler.
        legalEntityRadio.setSelected(true);
        legalEntityRadio.setText("Persoana Juridica");
        legalEntityRadio.addItemListener(new LegalEntitySelectedListener(this));

        typeGroup.add(individualRadio);
        individualRadio.setFont(new Font("Tahoma", 1, 11));
        individualRadio.setText("Persoana Fizica");
        individualRadio.addItemListener(new IndividualSelectedListener(this));
        // The item listener runs only when the selection state changes, while the action listener
        // runs on every click, including a click on an already selected option.
        individualRadio.addActionListener(new IndividualActionListener(this));

        cifLabel.setFont(new Font("Serif", 1, 12));
        cifLabel.setText("CIF/CUI :");

        // FocusLostHandler receives both focus-gained and focus-lost events from the CIF field.
        cifField.addFocusListener(new FocusLostHandler(this));

        clientNameLabel.setFont(new Font("Serif", 1, 12));
        clientNameLabel.setText("Nume client :");

        phoneLabel.setFont(new Font("Serif", 1, 12));
        phoneLabel.setText("Telefon :");

        try {
            // Each # accepts one digit and the slash is a fixed literal, so the field holds four
            // digits, a slash and six digits, as in 0212/345678.
            MaskFormatter phoneNumberFormatter = new MaskFormatter("####/######");
            phoneField.setFormatterFactory(new DefaultFormatterFactory(phoneNumberFormatter));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        streetLabel.setFont(new Font("Serif", 1, 12));
        streetLabel.setText("Stradă, Număr :");

        countyLabel.setFont(new Font("Serif", 1, 12));
        countyLabel.setText("Judeţ :");

        cityLabel.setFont(new Font("Serif", 1, 12));
        cityLabel.setText("Oraş :");

        emailLabel.setFont(new Font("Serif", 1, 12));
        emailLabel.setText("Email :");

        sendButton.setText("Trimite date facturare");
        sendButton.addActionListener(new SendButtonListener(this));

        noteLabel.setFont(new Font("Serif", 1, 12));
        statusLabel.setFont(new Font("Serif", 1, 12));
        statusLabel.setForeground(new Color(255, 0, 0));
        // The status starts as a red waiting message; callers change it through getStatusLabel.
        statusLabel.setText("Aşteptaţi...");

        // Twenty columns by five rows sets the area's preferred size, and wrapping breaks long
        // names at word boundaries. The layout below fixes the scroll pane at 57 pixels high, so
        // longer text scrolls.
        clientNameArea.setColumns(20);
        clientNameArea.setLineWrap(true);
        clientNameArea.setRows(5);
        clientNameArea.setWrapStyleWord(true);

        scrollPane.setViewportView(clientNameArea);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the header spans the width with 10-pixel margins and each label is
        // right-aligned in a first column. The fields fill a second column, except the CIF field
        // fixed at 135 pixels with the status label beside it and the phone field fixed at 104.
        // The radio buttons sit 10 pixels in and 18 apart, the send button is pushed to the right
        // edge and the note spans the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(headerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cifLabel, GroupLayout.Alignment.TRAILING)
                .addComponent(clientNameLabel, GroupLayout.Alignment.TRAILING)
                .addComponent(phoneLabel, GroupLayout.Alignment.TRAILING)
                .addComponent(streetLabel, GroupLayout.Alignment.TRAILING)
                .addComponent(countyLabel, GroupLayout.Alignment.TRAILING)
                .addComponent(cityLabel, GroupLayout.Alignment.TRAILING)
                .addComponent(emailLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(streetField)
                .addComponent(countyField)
                .addComponent(cityField)
                .addComponent(emailField)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(cifField, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(statusLabel))
                .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(scrollPane)))
                .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(legalEntityRadio)
                .addGap(18, 18, 18)
                .addComponent(individualRadio)))
                .addContainerGap())
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sendButton)
                .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(noteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));
        // Vertically, top to bottom: a header fixed at 43 pixels, the radio row, and the CIF row
        // centred so the status label lines up with the field's middle. Then come a 57-pixel
        // client name box, the phone, street, county, city and email rows on their text baselines,
        // a 66-pixel note and a 50-pixel send button; the bottom gap may grow.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(headerLabel, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(legalEntityRadio)
                .addComponent(individualRadio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cifLabel)
                .addComponent(cifField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(statusLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(clientNameLabel)
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(phoneLabel)
                .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(streetLabel)
                .addComponent(streetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(countyLabel)
                .addComponent(countyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cityLabel)
                .addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(emailLabel)
                .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(noteLabel, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Sizes the window once from the preferred sizes; LegalEntitySelectedListener calls it again
        // when a hidden field is shown.
        pack();

        // Hands the help key and the root pane to the shared HelpObject instance.
        HelpObject.getInstance().enableHelp("preturi", rootPane);

        // Let TAB and shift TAB move focus out of the text area instead of inserting a tab.
        Set<KeyStroke> forward = new HashSet<>(Arrays.asList(new KeyStroke[]{KeyStroke.getKeyStroke("pressed TAB")}));
        // The given set replaces the area's earlier forward keys, so plain TAB becomes the only
        // one. As a traversal key it is taken by the focus system before the text area sees it.
        clientNameArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);

        Set<KeyStroke> backward = new HashSet<>(Arrays.asList(new KeyStroke[]{KeyStroke.getKeyStroke("shift pressed TAB")}));
        // Same for backward focus: shift TAB becomes the only backward key.
        clientNameArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backward);
    }

    /**
     * Each getter returns the live component, not a snapshot of its contents, so callers can read
     * input and change text, state or visibility directly.
     */
    public JButton getSendButton() {
        return sendButton;
    }

    public JLabel getHeaderLabel() {
        return headerLabel;
    }

    public JTextField getCifField() {
        return cifField;
    }

    public JTextArea getClientNameArea() {
        return clientNameArea;
    }

    public JTextField getCityField() {
        return cityField;
    }

    public JTextField getCountyField() {
        return countyField;
    }

    public JTextField getEmailField() {
        return emailField;
    }

    public JTextField getStreetField() {
        return streetField;
    }

    /**
     * getText returns the masked text including the slash, as in 0212/345678.
     */
    public JFormattedTextField getPhoneField() {
        return phoneField;
    }

    /**
     * Lets callers replace the initial waiting message.
     */
    public JLabel getStatusLabel() {
        return statusLabel;
    }

    /**
     * Replaces any earlier presenter. Listeners read the handler field when their event fires, so
     * they use whichever one was set last.
     */
    public void setHandler(InvoiceRequestPresenter handler) {
        this.handler = handler;
    }
}
