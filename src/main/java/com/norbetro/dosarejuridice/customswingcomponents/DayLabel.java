/*
 * Calendar cell for one day that shows the two-digit day of the month. When a positive badge count
 * is set, it adds the count as a red superscript on a cyan background; otherwise the background is
 * white. Hovering turns the cell yellow with black text, and leaving restores the colours saved on
 * entry. A mouse press opens a DayHearingsDialog for that day through a new
 * HearingsByDateController.
 */
package com.norbetro.dosarejuridice.customswingcomponents;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.controllers.HearingsByDateController;
import com.norbetro.dosarejuridice.gui.DayHearingsDialog;
import com.norbetro.dosarejuridice.utils.AppUtils;

import hirondelle.date4j.DateTime;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public final class DayLabel extends JLabel implements MouseListener {

	private DateTime date;
	private int badgeCount;
	private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
	private Color savedBackground;
	private Color savedForeground;

	// constructors

	public DayLabel(DateTime day, int count) {
		this.date = day;
		this.badgeCount = -1;
		this.refreshText();
		this.addMouseListener(this);

		this.setBackground(Color.white);
		this.setFont(new Font(Font.SERIF, Font.PLAIN, 22));
		this.setHorizontalAlignment(JLabel.CENTER);
		this.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
		this.setOpaque(true);
	}

	// methods

	private void refreshText() {
		// Zero and negative counts, including the -1 set by the constructor, show no badge. A
		// count of 3 on the 5th renders 05 with a red superscript 3.
		if (this.badgeCount > 0) {
			// HTML text lets the JLabel render the superscript.
			String labelText = "<html>" + this.dayFormat.format(AppUtils.toDate(this.date))
					+ "<sup style='color:red;font-size:14px;font-weight:bold;padding-bottom:5px;'>" + this.badgeCount
					+ "</sup></html>";
			this.setText(labelText);
			this.setBackground(Color.CYAN);
		} else {
			String labelText = "<html>" + this.dayFormat.format(AppUtils.toDate(this.date)) + "</html>";
			this.setText(labelText);
			this.setBackground(Color.WHITE);
		}
	}

	public final DateTime getDate() {
		return this.date;
	}

	public final void setBadgeCount(int count) {
		this.badgeCount = count;
		this.refreshText();
	}

	// overrides

	@Override
	public final void mouseClicked(MouseEvent e) {
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Each press builds a new dialog and controller rather than reusing one.
		DayHearingsDialog dialog = new DayHearingsDialog();
		HearingsByDateController controller = new HearingsByDateController(dialog, AppContext.getInstance());
		// The DateTime becomes a java.util.Date by taking its milliseconds in the JVM's default
		// time zone.
		controller.setDate(new Date(this.date.getMilliseconds(TimeZone.getDefault())));
		controller.show();
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		// Colours are saved on entry, after any badge colour is applied, so exit restores the cyan
		// or white background.
		this.savedBackground = this.getBackground();
		this.savedForeground = this.getForeground();
		this.setBackground(Color.YELLOW);
		this.setForeground(Color.BLACK);
		this.validate();
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		this.setBackground(this.savedBackground);
		this.setForeground(this.savedForeground);
		this.validate();
	}
}
