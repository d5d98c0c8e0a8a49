/*
 * Shows an ActionTableModel in a scrollable table, with a button at the top right that adds an
 * action. A click goes to AddActionButtonListener, which calls addAction on the controller field.
 * That means setController must run before the first click, or the call meets a null reference.
 * The constructor sets up both layouts and then packs the window to their preferred sizes.
 */
package com.norbetro.dosarejuridice.gui;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;

import com.norbetro.dosarejuridice.controllers.DosarActionsController;
import com.norbetro.dosarejuridice.table.ActionTableModel;

public final class ActionsDialog extends JDialog {

	/**
	 * Package-private rather than private so that AddActionButtonListener, in the same package,
	 * can read it directly. It stays null until setController is called.
	 */
	com.norbetro.dosarejuridice.controllers.DosarActionsController controller;

	private JButton addActionButton;

	private JPanel contentPanel;

	private JScrollPane tableScrollPane;

	private com.norbetro.dosarejuridice.table.ActionTableModel tableModel;

	private JTable actionsTable;

	/**
	 * Create the dialog.
	 */
	public ActionsDialog() {
		tableModel = new ActionTableModel();
		contentPanel = new JPanel();
		tableScrollPane = new JScrollPane();
		actionsTable = new JTable();
		addActionButton = new JButton();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		actionsTable.setModel(tableModel);
		tableScrollPane.setViewportView(actionsTable);

		addActionButton.setText("Adaug\u0103 ac\u0163iune");
		// The listener keeps this dialog and reads its controller field only when the button is
		// clicked, so a controller set after construction is still used.
		addActionButton.addActionListener(new AddActionButtonListener(ActionsDialog.this));

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		contentPanel.setLayout(gl_contentPanel);
		// Horizontally the table fills the width, preferred 552 px with no upper limit. A
		// stretchable container gap pushes the fixed 126 px button to the right, and it stays 20
		// px from the right edge.
		gl_contentPanel
				.setHorizontalGroup(gl_contentPanel
						.createParallelGroup(Alignment.LEADING)
						.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE,
								552, Short.MAX_VALUE)
						.addGroup(
								Alignment.TRAILING,
								gl_contentPanel
										.createSequentialGroup()
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(addActionButton,
												GroupLayout.PREFERRED_SIZE, 126,
												GroupLayout.PREFERRED_SIZE)
										.addGap(20, 20, 20)));
		// The vertical sequence is trailing-aligned, so any extra height goes into the top gap
		// (preferred 11 px, unbounded) above the 36 px button. The 260 px table stays pinned at
		// the bottom.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(
				Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				gl_contentPanel
						.createSequentialGroup()
						.addGap(0, 11, Short.MAX_VALUE)
						.addComponent(addActionButton,
								GroupLayout.PREFERRED_SIZE, 36,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(tableScrollPane,
								GroupLayout.PREFERRED_SIZE, 260,
								GroupLayout.PREFERRED_SIZE)));
		// The content pane's own layout stretches contentPanel over the whole dialog in both
		// directions.
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		// This must come after both layouts are set, because pack sizes the window from the
		// preferred sizes they define.
		pack();
	}

	/**
	 * @return the actionsTable
	 */
	public final JTable getActionsTable() {
		return actionsTable;
	}

	/**
	 * @param newcontroller
	 *            the controller to set
	 */
	public final void setController(final DosarActionsController newcontroller) {
		controller = newcontroller;
	}

}
