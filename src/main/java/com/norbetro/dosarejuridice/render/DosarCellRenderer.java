/*
 * Draws each list row as an HTML label for a Dosar. The bold heading holds the case descriptor and
 * current court, followed by the registration date and object, then one green bold line per party
 * with its role. A single label instance is reused for every row: each call resets its text and
 * colours and returns itself.
 */
package com.norbetro.dosarejuridice.render;

import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders a Dosar as HTML: its number and current court, registration date and object, then each
 * party with its role.
 */
public final class DosarCellRenderer
	extends JLabel
	implements ListCellRenderer {

  /**
   * JLabel is not opaque by default, so without this the background set per row would not be
   * painted; the bottom gray line separates rows.
   */
  public DosarCellRenderer() {
    setOpaque(true);
    setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
  }

  @Override
  public final Component getListCellRendererComponent(JList list, Object value, int i, final boolean isSelected,
		  boolean cellHasFocus) {
    // The list must hold only Dosar values; anything else fails this cast.
    Dosar d = (Dosar) value;
    StringBuilder str = new StringBuilder("<html><div style='width:420px;padding:3px;'><b>Dosar " + d.getDescriereDosar()
        + "</b> - " + d.getInstitutieCurentaDenumire() + "<br />" + AppUtils.formatDate(d.getDataInregistrare())
        + " - " + d.getObiect());
    // Parties appear in the order getListaParti returns them, and each one also has to be a Parte.
    for (Object o : d.getListaParti()) {
      Parte p = (Parte) o;
      str.append("<br /><b style='color:#439400;'>").append(p.getNumeParte()).append("</b> - ").append(p.getCalitate());
    }
    setText(str.append("</div></html>").toString());
    // Selected rows get a light gray background (204,204,204) and others white; the text stays
    // black whether or not the row has focus.
    setBackground(isSelected ? new Color(204, 204, 204) : Color.WHITE);
    setForeground(Color.black);
    return this;
  }

}
