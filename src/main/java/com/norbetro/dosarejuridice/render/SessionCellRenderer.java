/*
 * List cell renderer that shows each Sedinta as an HTML card. A 30-pixel red badge holds the hour
 * with the minutes as superscript. Beside it, a nested table holds the case description and the
 * current institution name, then the first party's name in green and the complet value in red on
 * the right. Selected rows rebuild the card with a blue badge and a yellow content cell.
 */
package com.norbetro.dosarejuridice.render;

import com.norbetro.dosarejuridice.domain.Sedinta;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class SessionCellRenderer 
	extends JLabel 
	implements ListCellRenderer {

	private static final Color HIGHLIGHT_COLOR = new Color(204, 255, 255);
	
	/**
	 * Pixel width of the outer table, set to 490 with no setter; the nested table gets width minus
	 * 30 so it fits beside the 30-pixel badge.
	 */
	private int width;
	
	
	
	/** Creează o instanţă a clasei <code>SessionCellRenderer</code>. */
	public SessionCellRenderer() {
		super();
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
		width = 490;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	
	
	/**
	 * Returns the component's laid-out width, which is separate from the width field used in the
	 * HTML.
	 */
	@Override
	public final int getWidth() {
		return super.getWidth();
	}



	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int i, final boolean isSelected,
			boolean cellHasFocus) {
		
		Sedinta o =	(Sedinta) value;
		// getOraSedinta must contain a colon, as in 10:30, which splits into 10 and a superscript
		// 30; a value without one throws ArrayIndexOutOfBoundsException. A case with zero parties
		// shows an empty party line instead of reading index 0.
		setText("<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + width 
				+"'><tr><td width='30' style='border-bottom:1px;background-color:#ff0000;color:#ffffff;text-align:center;'><b>"
				+ o.getOraSedinta().split(":")[0] +"<sup>" + o.getOraSedinta().split(":")[1] + "</sup></b></td>" +
				"<td><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + (width - 30)
				+ "'><tr><td  style='padding-top:3px;'><b>" + o.getDosar().getDescriereDosar() + "</b></td><td style='padding-top:3px;padding-right:3px;text-align:right;font-weight:bold;'>" 
				+ o.getDosar().getInstitutieCurentaDenumire() + "</td></tr></table><p style='font-weight:bold;padding-top:2px;color:#439400;word-wrap:break-word;'>"
				+ (o.getDosar().getNumarParti() == 0 ? "" : o.getDosar().getParte(0).getNumeParte()) + "</p><p style='text-align:right;font-weight:bold;padding-top:2px;color:#ff0000;'>" 
				+ o.getComplet() + "</p></td></tr></table></html>");

		// Selected rows get the same content as new text with a blue badge and a yellow content
		// cell; the label background is set only for unselected rows.
		if (isSelected) {
			setText("<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + width
					+ "'><tr><td width='30' style='border-bottom:1px;background-color:#0A67A3;color:#ffffff;text-align:center;'><b>"
					+ o.getOraSedinta().split(":")[0] + "<sup>" + o.getOraSedinta().split(":")[1] + "</sup></b></td>"
					+ "<td  style='background-color:#ffd300'><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + (width - 30)
					+ "'><tr><td  style='padding-top:3px;'><b>" + o.getDosar().getDescriereDosar() + "</b></td><td style='padding-top:3px;padding-right:3px;text-align:right;font-weight:bold;'>"
					+ o.getDosar().getInstitutieCurentaDenumire()
					+ "</td></tr></table><p style='font-weight:bold;padding-top:2px;color:#439400;word-wrap:break-word;'>"
					+ (o.getDosar().getNumarParti() == 0 ? "" : o.getDosar().getParte(0).getNumeParte())
					+ "</p><p style='text-align:right;font-weight:bold;padding-top:2px;color:#ff0000;'>" + o.getComplet()
					+ "</p></td></tr></table></html>");

		} else {
			setBackground(Color.white);
			setForeground(Color.black);
		}
		return this;
	}

}
