/*
 * Lays out four settings and a save button in a two-column grid. A SettingsController, given
 * through setController, fills the components and saves them. It reaches them through the getters.
 * The save button's listener is built with this dialog, and the package-private actionPerformed
 * passes the save on to the controller. The controller must therefore be set before the button is
 * pressed.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.controllers.SettingsController;
import com.norbetro.dosarejuridice.ui.CountyCellRenderer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Application settings: default county, reminder days, sound and delete-on-sync. The controller
 * fills and saves the fields; the save button goes through SaveSettingsListener.
 */
@SuppressWarnings("serial")
public final class SettingsDialog extends JDialog {

    /**
     * Null until setController is called; actionPerformed uses it without a check.
     */
    private SettingsController controller;
    private JComboBox countyComboBox = new JComboBox();
    /**
     * Reminder days start at 3 and step by 1, limited to 0 through 60.
     */
    private JSpinner daysSpinner = new JSpinner(new SpinnerNumberModel(3, 0, 60, 1));
    private JCheckBox soundCheckBox = new JCheckBox("Notificare sonor\u0103");
    private JCheckBox deleteOnSyncCheckBox = new JCheckBox("\u015eterge dosarele \u015fi pe server la sincronizare");

    public SettingsDialog() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Set\u0103ri aplica\u0163ie");
        setResizable(false);
        countyComboBox.setRenderer(new CountyCellRenderer());
        JButton saveButton = new JButton("Salveaz\u0103");
        // The listener gets the dialog itself, not the controller, so it also works when
        // setController is called after construction.
        saveButton.addActionListener(new SaveSettingsListener(this));

        // Two columns with 8-pixel gaps. Components fill cells left to right: county label and
        // box, days label and spinner, the two check boxes, then the last row.
        JPanel panel = new JPanel(new GridLayout(0, 2, 8, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(new JLabel("Jude\u0163ul implicit"));
        panel.add(countyComboBox);
        panel.add(new JLabel("Notificare cu (zile) \u00eenainte de \u015fedin\u0163\u0103"));
        panel.add(daysSpinner);
        panel.add(soundCheckBox);
        panel.add(deleteOnSyncCheckBox);
        // An empty label fills the left cell so that the save button falls into the right column.
        panel.add(new JLabel());
        panel.add(saveButton);
        getContentPane().add(panel);
        pack();
    }

    public final void setController(final SettingsController controller) {
        this.controller = controller;
    }

    public final JComboBox getCountyComboBox() {
        return countyComboBox;
    }

    public final JSpinner getDaysSpinner() {
        return daysSpinner;
    }

    public final JCheckBox getSoundCheckBox() {
        return soundCheckBox;
    }

    public final JCheckBox getDeleteOnSyncCheckBox() {
        return deleteOnSyncCheckBox;
    }

    /**
     * This does not override anything, since JDialog is not an ActionListener. Package access lets
     * listeners in this package call it, and it does nothing but call controller.save().
     */
    final void actionPerformed(final ActionEvent e) {
        controller.save();
    }
}
