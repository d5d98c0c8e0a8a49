/*
 * List cell renderer that draws each Subscription as one reused label showing a cart icon, then
 * its name, its price and the text EUR, in bold 12-point serif with a gray line border. The same
 * label instance is set up and returned for every row, so each call resets every property it
 * relies on, including the colors for both the selected and unselected states. Selected rows get a
 * pale green background and other rows a white one.
 */
package com.norbetro.dosarejuridice.render;

import com.norbetro.dosarejuridice.domain.Subscription;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Renders a Subscription with a cart icon as "name price EUR".
 */
public final class CartItemCellRenderer 
	extends JLabel 
	implements MouseListener, ListCellRenderer {

	private static final Color HIGHLIGHT_COLOR = new Color(204, 255, 204);

	/**
	 * One border is created in the constructor and shared by every rendered row.
	 */
	private Border border;
	
	public CartItemCellRenderer() {
		border = LineBorder.createGrayLineBorder();
	}

  @Override
  public final Component getListCellRendererComponent(JList list, 
		  Object value, 
		  int i, 
		  final boolean isSelected, 
		  boolean cellHasFocus) {
    // Every list element must be a Subscription, or the cast throws ClassCastException; a null
    // element passes the cast and then throws NullPointerException at getName.
    Subscription subscription = (Subscription) value;
    // Opaque is required for the background color to be painted, because a JLabel is transparent
    // by default.
    setOpaque(true);
    setBorder(border);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    StringBuilder sb = new StringBuilder();
    sb.append(subscription.getName());
    sb.append(" ");
    sb.append(subscription.getPrice());
    sb.append(" EUR");
    setText(sb.toString());
    // The icon is loaded from the classpath again on every call.
    setIcon(new ImageIcon(this.getClass().getResource("/com/norbetro/dosarejuridice/resources/shopping_cart.png")));
    if (isSelected) {
      setBackground(HIGHLIGHT_COLOR);
      setForeground(Color.black);
    } else {
      setBackground(Color.white);
      setForeground(Color.black);
    }
    setFont(new Font("Serif", Font.BOLD, 12));
    return this;
  }
  
	@Override
	public final void mouseClicked(MouseEvent me) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public final void mouseReleased(MouseEvent me) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public final void mouseEntered(MouseEvent me) {
		System.err.println("Cu mouseul pe el");
	}

	@Override
	public final void mouseExited(MouseEvent me) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
