package com.norbetro.dosarejuridice.ui;

import com.norbetro.dosarejuridice.domain.ActionType;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class ActionTypeRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Only ActionType values are relabelled with their name; any other value keeps the text set
        // by the superclass.
        if (value instanceof ActionType) {
            this.setText(((ActionType) value).getName());
        }
        return this;
    }
}
