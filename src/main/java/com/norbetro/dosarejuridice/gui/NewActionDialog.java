/*
 * Builds a form for a new action on a case: an action type, a date, an hour, a count of days and a
 * free-text description, with one save button. The dialog holds only the components. The
 * controller passed to setController fills them, reads them through the getters and does the work
 * on two events: a change of action type and a press of the save button. Both listeners read the
 * controller field when the event fires, so setController must be called before either event.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;

import com.norbetro.dosarejuridice.controllers.NewActionController;
import com.norbetro.dosarejuridice.ui.ActionTypeRenderer;
import com.toedter.calendar.JDateChooser;

/**
 * Dialog for a new action of a case: type, date, hour, days of notice before and description.
 */
public final class NewActionDialog extends JDialog {

	/**
	 * Both listeners read this field when they fire; it is null until setController is called.
	 */
	private NewActionController controller;

	private JComboBox tipComboBox = new JComboBox();

	private JDateChooser dateChooser = new JDateChooser();

	private JFormattedTextField timeField = new JFormattedTextField();

	/**
	 * Starts at 5 and steps by 1; the spinner keeps the value between 0 and 365.
	 */
	private JSpinner daysSpinner = new JSpinner(new SpinnerNumberModel(5, 0, 365, 1));

	private JTextArea descriptionArea = new JTextArea(5, 40);

	public NewActionDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		tipComboBox.setRenderer(new ActionTypeRenderer());
		// A JComboBox fires this on every change of the selected item, including one made from
		// code, so the controller has to be set before the combo box is filled or selected.
		tipComboBox.addActionListener(e -> controller.refreshDescription());
		// The date is shown and typed as day.month.four-digit-year.
		dateChooser.setDateFormatString("dd.MM.yyyy");
		descriptionArea.setLineWrap(true);
		// Zero rows means as many rows as needed: two columns, with labels on the left and their
		// fields on the right, and a 5-pixel gap.
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.add(new JLabel("Tip ac\u0163iune"));
		fields.add(tipComboBox);
		fields.add(new JLabel("Data"));
		fields.add(dateChooser);
		fields.add(new JLabel("Ora"));
		fields.add(timeField);
		fields.add(new JLabel("Notificare cu zile \u00eenainte"));
		fields.add(daysSpinner);
		JButton saveButton = new JButton("Salveaz\u0103");
		// Saving is left entirely to the controller; the dialog does not check the fields first.
		saveButton.addActionListener(e -> controller.save());
		getContentPane().add(fields, BorderLayout.NORTH);
		// The description sits in the centre, so it takes any extra height when the dialog is
		// resized.
		getContentPane().add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
		getContentPane().add(saveButton, BorderLayout.SOUTH);
		pack();
	}

	public final JComboBox getTipComboBox() {
		return tipComboBox;
	}

	public final JDateChooser getDateChooser() {
		return dateChooser;
	}

	public final JFormattedTextField getTimeField() {
		return timeField;
	}

	public final JSpinner getDaysSpinner() {
		return daysSpinner;
	}

	public final JTextArea getDescriptionArea() {
		return descriptionArea;
	}

	public final void setController(final NewActionController newcontroller) {
		controller = newcontroller;
	}
}
