/*
 * Builds a fixed-size, non-modal search form: county and institution combos, start and end date
 * choosers, a free-text field, a search button, a scrolling results list and a red status line.
 * The dialog holds no search logic of its own; two package-level hooks,
 * countyComboItemStateChanged and searchButtonActionPerformed, pass county selection and search
 * requests to the SearchController set with setController. The combos, text field and button are
 * wired in initComponents to listener objects built with this dialog, and the getters hand each
 * input and output component out directly so other code can read and fill them.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.ui.CountyCellRenderer;
import com.norbetro.dosarejuridice.ui.InstitutionRenderer;
import com.norbetro.dosarejuridice.business.HelpObject;
import com.norbetro.dosarejuridice.controllers.SearchController;
import com.norbetro.dosarejuridice.render.DosarCellRenderer;
import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public final class SearchDialog extends JDialog
{

    /**
     * Package-private and null until setController runs; both hooks at the end of the class
     * dereference it.
     */
    SearchController controller;

    /**
     * Creates new form SearchDialog
     */
    public SearchDialog(final Frame parent, final boolean modal) {
        // Always built without an owner frame and non-modal, so other windows stay usable while it
        // is open; setModal(false) below repeats the non-modal setting after the components exist.
        super((Frame) null, false);
        initComponents();
        HelpObject.getInstance().enableHelp("cautareDosar", rootPane);
        setModal(false);
    }

    public final JLabel getStatusLabel() {
        // No code in this class sets the status text; it only styles the label, so any message
        // appears through this getter.
        return statusLabel;
    }

    public final JComboBox getInstitutionCombo() {
        return institutionCombo;
    }

    public final JComboBox getCountyCombo() {
        return countyCombo;
    }

    public final JDateChooser getStartDateChooser() {
        return startDateChooser;
    }

    public final JDateChooser getEndDateChooser() {
        return endDateChooser;
    }

    public final JList getResultsList() {
        // The list starts with JList's empty default model, so results appear only after data is
        // set through this getter.
        return resultsList;
    }

    public final JTextField getPartyField() {
        return partyField;
    }

    public final JButton getSearchButton() {
        return searchButton;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Built before the combos so setRenderer receives these instances rather than null fields.
        countyRenderer = new CountyCellRenderer();
        institutionRenderer = new InstitutionRenderer();

        formPanel = new JPanel();
        countyLabel = new JLabel();
        countyCombo = new JComboBox();
        institutionLabel = new JLabel();
        institutionCombo = new JComboBox();
        startDateChooser = new JDateChooser();
        startDateLabel = new JLabel();
        endDateLabel = new JLabel();
        endDateChooser = new JDateChooser();
        partyLabel = new JLabel();
        partyField = new JTextField();
        searchButton = new JButton();
        resultsScroll = new JScrollPane();
        resultsList = new JList();
        statusLabel = new JLabel();

        setTitle("C\u0103utare informa\u021bii dosare");
        setResizable(false);

        countyLabel.setFont(new Font("Tahoma", 1, 11));
        countyLabel.setText("Jude\u021b :");

        countyCombo.setFont(new Font("Tahoma", 1, 11));
        // The combo starts with four fixed string entries; the next line clears the selection, and
        // the item listener is added only after that, so clearing it reaches no listener.
        countyCombo.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
        countyCombo.setSelectedIndex(-1);
        countyCombo.setRenderer(countyRenderer);
        countyCombo.addItemListener(new CountyComboForwarder(this));

        institutionLabel.setFont(new Font("Tahoma", 1, 11));
        institutionLabel.setText("Institu\u021bie :");

        institutionCombo.setFont(new Font("Tahoma", 1, 11));
        // No model is set, so this combo starts empty; its entries must come through
        // getInstitutionCombo.
        institutionCombo.setRenderer(institutionRenderer);

        // dd.MM.yyyy shows a two-digit day and month and a four-digit year separated by dots; the
        // end chooser uses the same pattern so both dates read alike.
        startDateChooser.setDateFormatString("dd.MM.yyyy");
        startDateChooser.setFont(new Font("Tahoma", 1, 11));
        // The preferred heights differ (25 px here, 20 px for the end chooser), but the vertical
        // layout pins both choosers to 25 px, so the date row stays even.
        startDateChooser.setMinimumSize(new Dimension(27, 25));
        startDateChooser.setPreferredSize(new Dimension(125, 25));

        startDateLabel.setFont(new Font("Tahoma", 1, 11));
        startDateLabel.setText("Data \u00eenceput :");

        endDateLabel.setFont(new Font("Tahoma", 1, 11));
        endDateLabel.setText("Data sf\u00e2r\u0219it :");

        endDateChooser.setDateFormatString("dd.MM.yyyy");
        endDateChooser.setFont(new Font("Tahoma", 1, 11));
        endDateChooser.setPreferredSize(new Dimension(125, 20));

        partyLabel.setFont(new Font("Tahoma", 1, 11));
        partyLabel.setText("Nume parte/Nume dosar :");

        partyField.setFont(new Font("Tahoma", 1, 11));
        partyField.setMinimumSize(new Dimension(8, 20));
        partyField.setPreferredSize(new Dimension(8, 20));
        partyField.addActionListener(new EmptyActionListener(this));

        searchButton.setFont(new Font("Tahoma", 1, 12));
        searchButton.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/zoom.png"))); // NOI18N
        searchButton.setText("C\u0103utare dosar");
        searchButton.addActionListener(new SearchButtonForwarder(this));

        resultsScroll.setBorder(BorderFactory.createTitledBorder(null, "Lista dosare c\u0103utate", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Serif", 1, 14))); // NOI18N

        resultsList.setBackground(new Color(240, 240, 240));
        resultsScroll.setViewportView(resultsList);
        resultsList.setCellRenderer(new DosarCellRenderer());

        // The layout keeps a fixed 25 px row for this label, so setting or clearing a message
        // never shifts the rest of the form.
        statusLabel.setFont(new Font("Serif", 1, 14));
        statusLabel.setForeground(new Color(255, 0, 0));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Labels sit in a TRAILING-aligned column so their right edges meet the fields; the field
        // column is a non-resizable parallel group, so each field with a Short.MAX_VALUE maximum
        // stretches to the widest member, countyCombo's 384 px or the date row, whichever is
        // larger. A 0-to-unbounded gap pushes the 207 px search button to the right edge, and the
        // results pane spans the full panel width.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE))
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(partyLabel)
                .addComponent(institutionLabel)
                .addComponent(startDateLabel)
                .addComponent(countyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(institutionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(startDateChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(endDateLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(endDateChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(countyCombo, 0, 384, Short.MAX_VALUE)
                .addComponent(partyField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
                .addComponent(resultsScroll)
        );
        // Rows stack top to bottom with related gaps: county, institution, the date pair, the text
        // field, a 63 px search button, a 336 px results pane and the 25 px status line; the two
        // combo rows align on BASELINE so label text lines up with combo text, the others on
        // CENTER.
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(countyLabel)
                .addComponent(countyCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(institutionLabel)
                .addComponent(institutionCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(startDateLabel)
                .addComponent(startDateChooser, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addComponent(endDateLabel)
                .addComponent(endDateChooser, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(partyLabel)
                .addComponent(partyField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resultsScroll, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // formPanel fills the content pane, so pack() sizes the fixed-size dialog to the form's
        // preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>

    // Variables declaration - do not modify
    private JComboBox countyCombo;
    private JLabel countyLabel;
    private JDateChooser endDateChooser;
    private JLabel endDateLabel;
    private JPanel formPanel;
    private JComboBox institutionCombo;
    private JLabel institutionLabel;
    private JTextField partyField;
    private JLabel partyLabel;
    private JButton searchButton;
    private JList resultsList;
    private JScrollPane resultsScroll;
    private JDateChooser startDateChooser;
    private JLabel startDateLabel;
    // End of variables declaration

    private CountyCellRenderer countyRenderer;
    private InstitutionRenderer institutionRenderer;
    private JLabel statusLabel;

    public final void setController(final SearchController controller) {
        // Replaces any earlier controller; the hooks below read the field each time they run.
        this.controller = controller;
    }

    // only a newly selected county is passed on to the controller
    void countyComboItemStateChanged(final ItemEvent e) {
        // A selection change fires DESELECTED for the old item and SELECTED for the new one, so
        // this test gives one countySelected call per change; clearing to index -1 fires only
        // DESELECTED and calls nothing.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            controller.countySelected();
        }
    }

    void searchButtonActionPerformed(final ActionEvent e) {
        // Delegates the whole search to the controller; a NullPointerException results if
        // setController has not run.
        controller.search();
    }

}
