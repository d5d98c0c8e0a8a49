/*
 * Table cell renderer that colors court names by prefix: values starting with Trib become bold
 * blue, values starting with Cur become bold red, and all others show as plain text.
 */
package com.norbetro.dosarejuridice.render;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class CourtTableCellRenderer 
	extends DefaultTableCellRenderer {

  public CourtTableCellRenderer() {
    super();
  }

  @Override
  public final Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column) {
    String strVal = value.toString();
    // The prefix test is case-sensitive, so a lowercase trib value keeps the default styling; a
    // null value throws at toString above.
    if(strVal.startsWith("Trib"))
    	strVal = "<html><b><font color='blue'>" + strVal + "</font></b></html>";
    else if(strVal.startsWith("Cur"))
    	strVal = "<html><b><font color='#ff0000'>" + strVal + "</font></b></html>";
    	
    setText(strVal);
    return super.getTableCellRendererComponent(table, strVal, isSelected,
        hasFocus, row, column);
  }

}
