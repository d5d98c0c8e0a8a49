/*
 * Shows one case's details in a view the user cannot edit. At the top is a bold case-number field
 * next to a centered court label. Below it, right-aligned captions sit next to value labels for
 * date, section, subject, object and stage, with an icon beside the date and section rows. A
 * titled table of parties comes last. The constructor sets every component's initial text,
 * arranges everything with two GroupLayouts and packs the window. The getters return the live
 * components, and a CaseDetailsMouseListener built with this dialog receives mouse events on the
 * content panel.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import com.norbetro.dosarejuridice.controllers.CaseDetailsPresenter;

public final class CaseDetailsDialog extends JDialog {

	/**
	 * Package-private so classes in this package, such as the mouse listener, can reach the
	 * presenter. It stays null until setController runs.
	 */
	com.norbetro.dosarejuridice.controllers.CaseDetailsPresenter controller;

	private JLabel courtLabel;

	private JLabel dateCaptionLabel;

	private JLabel iconLabel;

	private JLabel subjectCaptionLabel;

	private JLabel objectCaptionLabel;

	private JLabel sectionCaptionLabel;

	private JLabel dateValueLabel;

	private JLabel subjectValueLabel;

	private JLabel objectValueLabel;

	private JLabel sectionValueLabel;

	private JLabel stageValueLabel;

	private JLabel stageCaptionLabel;

	private JPanel contentPanel;

	private JScrollPane partsScrollPane;

	private JTable partsTable;

	private JTextField caseNumberField;

	/**
	 * Create the dialog.
	 */
	public CaseDetailsDialog() {
		// Every component is created before any property or layout call, because the GroupLayout
		// groups below refer to all of them.
		contentPanel = new JPanel();
		caseNumberField = new JTextField();
		courtLabel = new JLabel();
		dateCaptionLabel = new JLabel();
		dateValueLabel = new JLabel();
		sectionCaptionLabel = new JLabel();
		sectionValueLabel = new JLabel();
		subjectCaptionLabel = new JLabel();
		subjectValueLabel = new JLabel();
		objectCaptionLabel = new JLabel();
		objectValueLabel = new JLabel();
		stageCaptionLabel = new JLabel();
		stageValueLabel = new JLabel();
		partsScrollPane = new JScrollPane();
		partsTable = new JTable();
		iconLabel = new JLabel();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// The field cannot be edited but stays enabled, so its text can still be selected and
		// copied. The empty border gives 5 px padding on every side in place of the default field
		// border.
		caseNumberField.setEditable(false);
		caseNumberField.setBackground(new Color(255, 255, 255));
		caseNumberField.setFont(new Font("Tahoma", Font.BOLD, 11));
		caseNumberField.setForeground(new Color(153, 0, 0));
		caseNumberField.setText("fsafs");
		caseNumberField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		caseNumberField.setDisabledTextColor(new Color(255, 255, 255));

		// The centering is visible only because the horizontal layout lets this label stretch
		// across the rest of the first row.
		courtLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
		courtLabel.setHorizontalAlignment(SwingConstants.CENTER);
		courtLabel.setText("Tribunalul CALARASI");

		dateCaptionLabel.setText("Data dosar :");

		dateValueLabel.setText("12.10.2012");

		sectionCaptionLabel.setText("Sectie :");

		sectionValueLabel.setText("Sectia I Civila");

		subjectCaptionLabel.setText("Materie :");

		subjectValueLabel.setText("Civil");

		objectCaptionLabel.setText("Obiect :");

		objectValueLabel.setText("Obiect");

		stageCaptionLabel.setText("Stadiu procesual :");

		stageValueLabel.setText("Stadiu procesual");

		// The titled border goes on the scroll pane rather than the table, so the heading stays
		// put while the rows scroll.
		partsScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Lista parti", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.BOLD, 14)));

		// The table starts with four rows of null cells under four column headings. Through
		// getPartsTable, other code can fill these cells or install a different model.
		partsTable.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		partsScrollPane.setViewportView(partsTable);

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// getResource resolves this absolute classpath path. If the image is missing, it returns
		// null, the ImageIcon constructor fails, and so does the dialog's constructor.
		iconLabel.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/eye_24x24.png")));

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		contentPanel.setLayout(gl_contentPanel);
		// Horizontally, between container gaps on both sides, one leading-aligned column holds
		// three rows. First comes the 165 px case-number field followed by the stretching court
		// label. Next, the right-aligned captions, an unrelated gap and the value column. Last,
		// the parts table, preferred 436 px and free to grow. In the value column the subject and
		// object labels stretch. The date, section and stage values sit in a non-resizable group
		// (section preferred 188 px), followed by a flexible gap, the 35 px icon and a 10 px
		// margin, which keeps the icon against the right side.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(
				Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.LEADING)
										.addGroup(
												gl_contentPanel
														.createSequentialGroup()
														.addComponent(
																caseNumberField,
																GroupLayout.PREFERRED_SIZE,
																165,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																ComponentPlacement.UNRELATED)
														.addComponent(
																courtLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))

										.addGroup(
												gl_contentPanel
														.createSequentialGroup()
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.TRAILING)
																		.addComponent(
																				sectionCaptionLabel)
																		.addComponent(
																				dateCaptionLabel)
																		.addComponent(
																				subjectCaptionLabel)
																		.addComponent(
																				objectCaptionLabel)
																		.addComponent(
																				stageCaptionLabel))
														.addPreferredGap(
																ComponentPlacement.UNRELATED)
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addComponent(
																				subjectValueLabel,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				objectValueLabel,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addGroup(
																				gl_contentPanel
																						.createSequentialGroup()
																						.addGroup(
																								gl_contentPanel
																										.createParallelGroup(
																												Alignment.LEADING,
																												false)
																										.addComponent(
																												stageValueLabel)
																										.addComponent(
																												sectionValueLabel,
																												GroupLayout.DEFAULT_SIZE,
																												188,
																												Short.MAX_VALUE)
																										.addComponent(
																												dateValueLabel,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE))
																						.addPreferredGap(
																								ComponentPlacement.RELATED,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								iconLabel,
																								GroupLayout.PREFERRED_SIZE,
																								35,
																								GroupLayout.PREFERRED_SIZE)
																						.addGap(10,
																								10,
																								10))))
										.addComponent(partsScrollPane,
												GroupLayout.DEFAULT_SIZE, 436,
												Short.MAX_VALUE)).addContainerGap()));
		// Vertically, the case number (29 px tall) and the court label share a baseline. Next
		// comes a non-resizable group in which the icon stands beside the date and section rows
		// and stretches to their combined height. Subject, object and stage each follow on their
		// own baseline, then the parts table fixed at 130 px, with a stretchable gap below it.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(Alignment.LEADING).addGroup(
				gl_contentPanel
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(caseNumberField,
												GroupLayout.PREFERRED_SIZE, 29,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(courtLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.LEADING,
												false)
										.addGroup(
												gl_contentPanel
														.createSequentialGroup()
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.BASELINE)
																		.addComponent(
																				dateCaptionLabel)
																		.addComponent(
																				dateValueLabel))
														.addPreferredGap(
																ComponentPlacement.RELATED)
														.addGroup(
																gl_contentPanel
																		.createParallelGroup(
																				Alignment.BASELINE)
																		.addComponent(
																				sectionCaptionLabel)
																		.addComponent(
																				sectionValueLabel)))
										.addComponent(iconLabel,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(subjectCaptionLabel)
										.addComponent(subjectValueLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(objectCaptionLabel)
										.addComponent(objectValueLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								gl_contentPanel
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(stageCaptionLabel)
										.addComponent(stageValueLabel))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(partsScrollPane,
								GroupLayout.PREFERRED_SIZE, 130,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		// The content panel's minimum and maximum height are both its preferred height. A taller
		// dialog therefore leaves empty space below the panel instead of spreading the rows, while
		// horizontally the panel fills the width.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addComponent(contentPanel,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE));
		// Sizes the window from the preferred sizes set up above, so values such as the 436 px
		// table width and 130 px table height feed into the dialog's initial size.
		pack();
		// CaseDetailsMouseListener is used without an import, so it belongs to this package.
		// Holding this dialog, it can use the public getters and also read the package-private
		// controller field.
		contentPanel.addMouseListener(new CaseDetailsMouseListener(this));
	}

	/**
	 * @return the caseNumberField
	 */
	public final JTextField getCaseNumberField() {
		// Like the other getters, this returns the component itself, so text or models set through
		// it appear directly in the dialog.
		return caseNumberField;
	}

	/**
	 * @return the courtLabel
	 */
	public final JLabel getCourtLabel() {
		return courtLabel;
	}

	/**
	 * @return the dateValueLabel
	 */
	public final JLabel getDateValueLabel() {
		return dateValueLabel;
	}

	/**
	 * @return the subjectValueLabel
	 */
	public final JLabel getSubjectValueLabel() {
		return subjectValueLabel;
	}

	/**
	 * @return the sectionValueLabel
	 */
	public final JLabel getSectionValueLabel() {
		return sectionValueLabel;
	}

	/**
	 * @return the stageValueLabel
	 */
	public final JLabel getStageValueLabel() {
		return stageValueLabel;
	}

	/**
	 * @return the objectValueLabel
	 */
	public final JLabel getObjectValueLabel() {
		return objectValueLabel;
	}

	/**
	 * @return the partsTable
	 */
	public final JTable getPartsTable() {
		return partsTable;
	}

	/**
	 * @param newcontroller
	 *            the controller to set
	 */
	public final void setController(final CaseDetailsPresenter newcontroller) {
		controller = newcontroller;
	}
}
