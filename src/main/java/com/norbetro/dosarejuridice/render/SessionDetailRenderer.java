/*
 * List cell renderer that shows a Sedinta as a detail panel: the case's object text at the top,
 * the session time beside the case description, the current institution name, the complet value,
 * and a table of the case's parties. The constructor creates the components with sample values and
 * lays them out once. Each render overwrites every value and installs a fresh ParteTableModel
 * filled from the AppContext data cache. As a renderer the panel is only painted by the list, so
 * its text field and scroll pane take no input.
 */
package com.norbetro.dosarejuridice.render;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.table.ParteTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public final class SessionDetailRenderer
	extends JPanel
	implements ListCellRenderer {

	/**
	 * Light cyan background used for selected rows.
	 */
	private static final Color HIGHLIGHT_COLOR = new Color(204, 255, 255);
	private final JLabel timeLabel;
	private final JTextField caseNumberField;
	private final JLabel typeLabel;
	private final JLabel courtLabel;
	private final JScrollPane scrollPane;
	private final JTable table;
	private final JLabel compLabel;
	/** Creează o instanţă a clasei <code>SessionDetailRenderer</code>. */
	public SessionDetailRenderer() {
		
		super();
		
		timeLabel = new JLabel();
		caseNumberField = new JTextField();
		typeLabel = new JLabel();
		courtLabel = new JLabel();
		scrollPane = new JScrollPane();
		table = new JTable();
		compLabel = new JLabel();

		// Style value 1 is Font.BOLD, so every text component here uses bold Tahoma.
		timeLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		timeLabel.setText("10:00");

		caseNumberField.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		caseNumberField.setForeground(new Color(153, 0, 0));
		caseNumberField.setText("3222/232/2013");

		typeLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		typeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		typeLabel.setText("Recurs");

		courtLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		courtLabel.setHorizontalAlignment(SwingConstants.CENTER);
		courtLabel.setText("Tribunalul CALARASI");

		// The parties table sits inside this scroll pane, which the vertical layout fixes at 80
		// pixels high.
		scrollPane.setViewportView(table);

		compLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		compLabel.setText("Complet C5");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, every row shares one column between container gaps: the complet label, the
		// scroll pane (preferred 353) and the court label stretch to full width. The time label
		// sits left of a sub-column that holds the object label above the case number field.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(compLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
								.addComponent(courtLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
										.addComponent(timeLabel)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(typeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(caseNumberField)

												)))
										.addContainerGap()
						)
				);
			// Vertically, the order is the object label, then the time and case number side by
			// side (the field fixed at 30 pixels high), then the court label, a flexible gap that
			// absorbs any extra height, the complet label and the 80-pixel parties table.
			layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(8, 8, 8)
						.addComponent(typeLabel)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(timeLabel)
								.addComponent(caseNumberField, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
				        .addPreferredGap(ComponentPlacement.RELATED)
				        .addComponent(courtLabel)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(courtLabel)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(compLabel)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, final boolean isSelected,
			boolean cellHasFocus) {
		// The element must be a Sedinta whose getDosar is non-null, since the case is dereferenced
		// without checks.
		Sedinta sedinta = (Sedinta) value;

		//courtLabel
		courtLabel.setText(sedinta.getDosar().getInstitutieCurentaDenumire());
		
		//timelabel
		timeLabel.setText(sedinta.getOraSedinta());
		
		//typelabel
		typeLabel.setText(sedinta.getDosar().getObiect());
		
		//caseNumberField
		caseNumberField.setText(sedinta.getDosar().getDescriereDosar());
		
		// Parties are looked up by getDosarId on every render, while the other fields come from
		// the case object. A new model is built each time, so no rows carry over from the
		// previously rendered element.
		AppContext ctx = AppContext.getInstance();
		List<Parte> parties = ctx.getDataCache().getPartyService()
				.getByParent(sedinta.getDosarId());
		
		ParteTableModel model = new ParteTableModel();

		model.setRows(parties);
		table.setModel(model);

		//complabel
		compLabel.setText(sedinta.getComplet());
		// Selection sets only the panel's own colors: light cyan with a white foreground when
		// selected, white with black otherwise.
		if (isSelected) {
			setBackground(HIGHLIGHT_COLOR);
			setForeground(Color.white);
		} else {
			setBackground(Color.white);
			setForeground(Color.black);
		}
		return this;
	}
}
