package com.norbetro.dosarejuridice.ui;

import com.norbetro.dosarejuridice.domain.County;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class CountyCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // County items show their name; any other value keeps the default text set by the
        // superclass.
        if (value instanceof County) {
            this.setText(((County) value).getName());
        }
        return this;
    }
}
