package com.norbetro.dosarejuridice.ui;

import com.norbetro.dosarejuridice.domain.Location;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class ActionTypeRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Only Location values are relabelled with their name; any other value keeps the text set
        // by the superclass.
        if (value instanceof Location) {
            this.setText(((Location) value).getName());
        }
        return this;
    }
}
