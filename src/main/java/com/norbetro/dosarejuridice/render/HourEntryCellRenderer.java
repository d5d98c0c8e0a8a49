/*
 * List cell renderer that draws each HourEntry as a one-row HTML table. A 40-pixel cell holds the
 * hour with the minutes as superscript, and a second cell holds the short description of its
 * event. The table width comes from the width field. Selected rows rebuild the same table with
 * green cell styles.
 */
package com.norbetro.dosarejuridice.render;

import com.norbetro.dosarejuridice.domain.Describable;
import com.norbetro.dosarejuridice.domain.HourEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

public final class HourEntryCellRenderer 
	extends JLabel 
	implements ListCellRenderer {

	private static final Color HIGHLIGHT_COLOR = new Color(204, 255, 204);

	private Border border;
	
	/**
	 * Pixel width written into the HTML table; it is 0 until setWidth is called, and a new value
	 * applies on the next render.
	 */
	private int width;

	/** Creează o instanţă a clasei <code>HourEntryCellRenderer</code>. */
	public HourEntryCellRenderer() {
		border = BorderFactory.createEmptyBorder();
	}

	public final void setWidth(int w){width = w;}
	
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int i, final boolean isSelected,
			boolean cellHasFocus) {
		
		HourEntry o = (HourEntry)value;
		setOpaque(true);
		setBorder(border);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		// The event may be null: then the description cell is empty and setToolTipText is not
		// called, so the label keeps whatever tooltip it already had.
		Describable dsc = o.getEvent();
		String str = "";
		if(dsc != null)
			str = dsc.describeShort();
		if(dsc != null && dsc.describeHtml() != null)
			setToolTipText(dsc.describeHtml());

		String table = "<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + width 
				+ "'><tr><td width='40' style='background-color:#ffb600;vertical-align:middle'>&nbsp;<b>"
				+ o.getHourPart() + "<sup>" + o.getMinutePart()  + "</sup></b></td>" +
				"<td style='background-color:ffc840'>"+ str +"</td></tr></table></html>";
		setText(table);

		// For selected rows the whole HTML text is replaced, so the colors come from the inline
		// cell styles; unselected rows keep the amber-styled text and also get a yellow label
		// background.
		if (isSelected) {
			String tableH = "<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + width 
					+ "'><tr><td width='40' style='background-color:#green;vertical-align:middle'>&nbsp;<b>"
					+ o.getHourPart() + "<sup>" + o.getMinutePart()  + "</sup></b></td>" +
					"<td style='background-color:green'>" + str + "</td></tr></table></html>";
			setText(tableH);
		} else {
			setBackground(Color.YELLOW);
			setForeground(Color.black);
		}
		return this;
	}

}
