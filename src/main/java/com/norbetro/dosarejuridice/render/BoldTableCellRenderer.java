/*
 * Table cell renderer that shows each cell value in bold by wrapping its string form in an HTML
 * bold tag, which Swing labels render as HTML.
 */
package com.norbetro.dosarejuridice.render;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class BoldTableCellRenderer 
	extends DefaultTableCellRenderer {

  public BoldTableCellRenderer() {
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
    // The value must be non-null because its toString is called directly, so an empty cell throws
    // NullPointerException.
    String strVal = value.toString();
    strVal = "<html><b>" + strVal + "</b></html>";
    setText(strVal);
    return super.getTableCellRendererComponent(table, strVal, isSelected,
        hasFocus, row, column);
  }

}
