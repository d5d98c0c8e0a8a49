/*
 * Paints a rounded border band in a single color and reserves insets equal to the radius on all
 * four sides. The no-argument constructor keeps gray and a radius of 10.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

final class RoundedBorder extends AbstractBorder {

	private Color color = Color.gray;

	private int radius = 10;

	public RoundedBorder() {
	}

	public RoundedBorder(final int rounded, final Color newcolor) {
		radius = rounded;
		color = newcolor;
	}

	@Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int w, final int h) {
		g.setColor(color);

		// Each of the radius passes draws four rounded rectangles, shifted inward by i with arcs
		// shrinking by i, which builds a band up to radius px thick. With radius 0 nothing is
		// drawn.
		for (int i = 0; i < radius; ++i) {
			g.drawRoundRect(x + i, y + i, w - i - 1, h - 1, radius - i, radius);
			g.drawRoundRect(x + i, y + i, w - i - 1, h - 1, radius - i, radius - i);
			g.drawRoundRect(x + i, y, w - i - 1, h - 1, radius - i, radius);
			g.drawRoundRect(x, y + i, w - 1, h - i - 1, radius, radius - i);
		}
	}

	@Override
	public Insets getBorderInsets(final Component c) {
		return new Insets(radius, radius, radius, radius);
	}

	@Override
	public Insets getBorderInsets(final Component c, final Insets insets) {
		// Fills in and returns the caller's Insets instead of allocating a new one.
		insets.top = radius;
		insets.bottom = radius;
		insets.right = radius;
		insets.left = radius;
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		// Only the lines are drawn, so the corners are not filled.
		return false;
	}
}
