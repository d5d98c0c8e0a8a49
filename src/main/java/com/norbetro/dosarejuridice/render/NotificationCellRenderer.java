/*
 * List cell renderer that turns each SessionAlert into an HTML card: a colored badge letter for
 * the alert type, a bold title, the first party of the related case in green, and the date and
 * time in red. Types 1 to 3 read the alert's session and type 4 reads its event, and each type
 * sets its own badge color and letter. Parties are fetched from the AppContext data cache by case
 * id on every render. Selected rows reuse the same values but turn the content cell gray.
 */
package com.norbetro.dosarejuridice.render;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.domain.SessionAlert;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class NotificationCellRenderer 
	extends JLabel 
	implements ListCellRenderer {

  private static final Color HIGHLIGHT_COLOR = new Color(204, 255, 204);

  /**
   * Pixel width of the outer HTML table; it is 315 unless setWidth changes it, and a new value
   * applies on the next render.
   */
  private int width;

  public NotificationCellRenderer() {
    this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
    width = 315;
  }

  public final void setWidth(int w) {
    width = w;
  }

  @Override
  public final Component getListCellRendererComponent(JList list, Object value, int i, final boolean isSelected,
		  boolean cellHasFocus) {
    
		SessionAlert o = (SessionAlert) value;
		setOpaque(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// The defaults serve type 1, a red badge with the letter V; types 2 to 4 override both.
		String tip = "#ff0000";
		String title = null;
		String date = null;
		String time = null;
		String firstLetter = "V";
		Dosar dos = null;
		StringBuilder str = new StringBuilder();
		// Types 1 to 3 take their data from the alert's session, and type 4 from its event. For any
		// other type, dos stays null and the party lookup below throws NullPointerException.
		if(o.getType() == 1){
			dos = o.getSession().getDosar();
			title = "\u015eedin\u0163a viitoare dosar " + dos.getDescriereDosar();
			date = AppUtils.formatDate(o.getSession().getDataSedinta());
			time = o.getSession().getOraSedinta();
		}else if(o.getType() == 2){
			dos = o.getSession().getDosar();
			title = "Solu\u0163ie \u015fedin\u0163\u0103 dosar " + dos.getDescriereDosar();
			date = AppUtils.formatDate(o.getSession().getDataSedinta());
			time = o.getSession().getOraSedinta();
			tip = "#0A67A3";
			firstLetter = "S";
		}else if(o.getType() == 3){
			dos = o.getSession().getDosar();
			title = "Termen la dosarul " + dos.getDescriereDosar();
			date = AppUtils.formatDate(o.getSession().getDataSedinta());
			time = o.getSession().getOraSedinta();
			tip = "#007F16";
			firstLetter = "T";
		}
		else if(o.getType() == 4){
			dos = o.getEvent().getCaseFile();
			title = o.getEvent().getActionType().getName();
			date = AppUtils.formatDate(o.getEvent().getTime());
			time = o.getEvent().getHour();
			tip = "#FFC900";
			firstLetter = "A";
		}
		
		// The card is built in two steps because the party name is known only after the cache
		// lookup below, which supplies the text and closing tags.
		String table = "<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + width
				+ "'><tr><td width='30' style='border-bottom:1px;font-size:16px;background-color:"+tip+";color:#ffffff;text-align:center;'><b>" + firstLetter + "</b></td><td style='background-color:#ffffff;padding:3px;height:40px;'><b>"+ title + "</b><br />";
		
		// load parties
		AppContext context = AppContext.getInstance();
		// Called on every render, so each row the list paints does its own party lookup through
		// the data cache.
		List<Parte> parties = context.getDataCache().getPartyService()
				.getByParent(dos.getId());

		// Only the first party is shown; a case with no parties shows an empty name.
		String party = parties.isEmpty() ? "" : parties.get(0).getNumeParte();
		table += "<p style='font-weight:bold;padding-top:2px;color:#439400;word-wrap:break-word;'>" + party + "</p><p style='text-align:right;font-weight:bold;padding-top:2px;color:#ff0000;'>" + date + " " + time + "</p></td></tr></table></html>";

		str.append(table);

		setText(str.toString());

		// The selected card repeats the same content with a gray content cell, without the
		// word-wrap style on the party line and without the badge border style; the badge keeps
		// its type color.
		if (isSelected) {
			StringBuilder strH = new StringBuilder();
			String tableH = "<html><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width='" + width
					+ "'><tr><td width='30' style='background-color:"+tip+";font-size:16px;color:#ffffff;text-align:center;'><b>" + firstLetter + "</b></td><td style='background-color:#CCCCCC;padding:3px;height:40px;'><b>"+ title + "</b><br />";
			tableH += "<p style='font-weight:bold;padding-top:2px;color:#439400;'>" + party + "</p><p style='text-align:right;font-weight:bold;padding-top:2px;color:#ff0000;'>" + date + " " + time + "</p></td></tr></table></html>";
			strH.append(tableH);
			setText(strH.toString());

		} else {
			setBackground(Color.WHITE);
			setForeground(Color.black);
		}
		return this;
	}

}
