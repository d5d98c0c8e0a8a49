/*
 * Provides the case search window: a captioned search field, a search button with an icon, a
 * total-count label that starts hidden, and a scrollable list drawn by a DosarCellRenderer. A
 * button click reaches SearchButtonListener, which calls search on the controller field, so
 * setController must run first. Pressing Enter in the field goes to SearchFieldActionListener,
 * whose handler is empty. Other code reaches the list, the field and the count label through the
 * getters.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import com.norbetro.dosarejuridice.controllers.DosarListController;
import com.norbetro.dosarejuridice.render.DosarCellRenderer;

public final class CaseSearchDialog extends JDialog {

	/**
	 * Package-private so SearchButtonListener can call search on it directly. It stays null until
	 * setController runs.
	 */
	com.norbetro.dosarejuridice.controllers.DosarListController controller;

	private JButton searchButton;

	private com.norbetro.dosarejuridice.render.DosarCellRenderer caseListCellRenderer;

	private JLabel searchLabel;

	private JScrollPane resultsScrollPane;

	private JLabel totalCountLabel;

	private JList resultsList;

	private JPanel contentPanel;

	private JTextField searchField;

	/**
	 * Create the dialog.
	 */
	public CaseSearchDialog() {
		// Created before the list so it is ready for setCellRenderer. The list uses this one
		// renderer instance to draw every cell.
		caseListCellRenderer = new DosarCellRenderer();
		contentPanel = new JPanel();
		searchLabel = new JLabel();
		searchField = new JTextField();
		searchButton = new JButton();
		resultsScrollPane = new JScrollPane();
		resultsList = new JList();
		totalCountLabel = new JLabel();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Dosarele mele");
		// A preferred size set on the dialog replaces the size the layout would compute, so pack
		// below yields 567 by 590.
		setPreferredSize(new Dimension(567, 590));

		searchLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		searchLabel.setText("Nume parte/Nume dosar :");

		searchField.setFont(new Font("Tahoma", Font.BOLD, 11));
		// These 8 by 20 sizes have little effect, because the layout fixes the field at 351 px
		// wide and 28 px tall.
		searchField.setMinimumSize(new Dimension(8, 20));
		searchField.setPreferredSize(new Dimension(8, 20));
		searchField.addActionListener(new SearchFieldActionListener(CaseSearchDialog.this));

		searchButton.setFont(new Font("Tahoma", Font.BOLD, 12));
		// If this image is missing from the classpath, getResource returns null and the icon
		// constructor fails.
		searchButton.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/zoom.png")));
		searchButton.setText("Căutare dosar");
		searchButton.addActionListener(new SearchButtonListener(CaseSearchDialog.this));

		resultsScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Lista dosare căutate", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Serif", Font.BOLD, 14)));

		resultsList.setBackground(new Color(240, 240, 240));
		resultsList.setCellRenderer(caseListCellRenderer);
		resultsScrollPane.setViewportView(resultsList);

		// The yellow background is painted only because setOpaque(true) follows; a JLabel is
		// transparent by default.
		totalCountLabel.setBackground(new Color(255, 255, 0));
		totalCountLabel.setFont(new Font("Serif", Font.BOLD, 14));
		totalCountLabel.setText("Numar total de dosare 450 / 200 in urmarire");
		// The outer part is a rounded 1 px white line. The inner empty border pads 1 px at top,
		// bottom and right and 5 px on the left, keeping the text off the line.
		totalCountLabel.setBorder(BorderFactory.createCompoundBorder(new LineBorder(new Color(255, 255, 255), 1, true), BorderFactory.createEmptyBorder(1, 5, 1, 1)));
		totalCountLabel.setOpaque(true);
		// Starts hidden; getTotalCountLabel lets other code set its text and show it.
		totalCountLabel.setVisible(false);

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		contentPanel.setLayout(gl_contentPanel);
		// Horizontally, one parallel group holds two parts that overlap. The first is a column in
		// which a stretchable gap pushes the 207 px button right, the caption sits 18 px from the
		// left followed by the 351 px field, and the count label stretches between container gaps.
		// The second is the results list spanning the full width, preferred 567 px to match the
		// dialog's preferred width.
		gl_contentPanel
				.setHorizontalGroup(gl_contentPanel
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_contentPanel
										.createSequentialGroup()
										.addGroup(
												gl_contentPanel
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																gl_contentPanel
																		.createSequentialGroup()
																		.addGap(0,
																				0,
																				Short.MAX_VALUE)
																		.addComponent(
																				searchButton,
																				GroupLayout.PREFERRED_SIZE,
																				207,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_contentPanel
																		.createSequentialGroup()
																		.addGap(18,
																				18,
																				18)
																		.addComponent(
																				searchLabel)
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addComponent(
																				searchField,
																				GroupLayout.PREFERRED_SIZE,
																				351,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(0,
																				33,
																				Short.MAX_VALUE))
														.addGroup(
																gl_contentPanel
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				totalCountLabel,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap())
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.LEADING)
										.addComponent(resultsScrollPane,
												Alignment.TRAILING,
												GroupLayout.DEFAULT_SIZE, 567,
												Short.MAX_VALUE)));
		// Vertically, the controls and the list also share one parallel group and overlap. The
		// list's sequence starts with a stretchable gap of preferred 163 px, which at preferred
		// size places it under the field, button and count label. Its preferred 427 px height
		// gives 163 + 427 = 590, the dialog's preferred height. The controls' sequence ends in a
		// stretchable container gap of preferred 439 px.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_contentPanel
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.CENTER)
										.addComponent(searchLabel)
										.addComponent(searchField,
												GroupLayout.PREFERRED_SIZE, 28,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(searchButton, GroupLayout.PREFERRED_SIZE,
								63, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(totalCountLabel,
								GroupLayout.PREFERRED_SIZE, 32,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(439, Short.MAX_VALUE))
				.addGroup(
						gl_contentPanel
								.createParallelGroup(Alignment.LEADING)
								.addGroup(
										Alignment.TRAILING,
										gl_contentPanel
												.createSequentialGroup()
												.addGap(0, 163,
														Short.MAX_VALUE)
												.addComponent(
														resultsScrollPane,
														GroupLayout.DEFAULT_SIZE,
														427, Short.MAX_VALUE)
												)));
		// The content pane layout stretches contentPanel over the whole dialog in both directions.
		GroupLayout gl_dialog = new GroupLayout(this.getContentPane());
		getContentPane().setLayout(gl_dialog);
		gl_dialog.setHorizontalGroup(gl_dialog.createParallelGroup(
				Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		gl_dialog.setVerticalGroup(gl_dialog.createParallelGroup(
				Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		pack();

	}

	/**
	 * @return the resultsList
	 */
	public final JList getResultsList() {
		// The getters return the live components, so a model or text set through them appears
		// directly in the dialog.
		return resultsList;
	}

	/**
	 * @return the searchField
	 */
	public final JTextField getSearchField() {
		return searchField;
	}

	/**
	 * @return the totalCountLabel
	 */
	public final JLabel getTotalCountLabel() {
		return totalCountLabel;
	}

	/**
	 * @param newcontroller
	 *            the controller to set
	 */
	public final void setController(final DosarListController newcontroller) {
		controller = newcontroller;
	}

}
