/*
 * A dialog holding one scrollable list of hearings, each drawn by SessionCellRenderer; the getters
 * expose the list and its scroll pane so another class can fill them.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.render.SessionCellRenderer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Lists one day's hearings. HearingsByDateController fills the list and the scroll pane's titled
 * border.
 */
@SuppressWarnings("serial")
public final class DayHearingsDialog extends JDialog {

    private JList hearingList = new JList();
    private JScrollPane scrollPane = new JScrollPane(hearingList);

    public DayHearingsDialog() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        hearingList.setCellRenderer(new SessionCellRenderer());
        // The titled border starts with an empty title, which is set later through getScrollPane.
        scrollPane.setBorder(BorderFactory.createTitledBorder(""));
        // The preferred size goes on the scroll pane, and pack then sizes the dialog around it.
        scrollPane.setPreferredSize(new java.awt.Dimension(540, 420));
        getContentPane().add(scrollPane);
        pack();
    }

    public final JList getHearingList() {
        return hearingList;
    }

    public final JScrollPane getScrollPane() {
        return scrollPane;
    }
}
