/*
 * Renders list entries so that Court values show their name, while any other value keeps the
 * default renderer's text and look.
 */
package com.norbetro.dosarejuridice.ui;

import com.norbetro.dosarejuridice.domain.Court;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class InstitutionRenderer extends DefaultListCellRenderer {

    /**
     * Intercept the rendering call to intercept the rendering of the court objects
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The superclass call sets the selection colours, focus border and default text first, so
        // setText below only replaces the label.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof Court) {
            this.setText(((Court) value).getName());
        }

        return this;
    }
}
