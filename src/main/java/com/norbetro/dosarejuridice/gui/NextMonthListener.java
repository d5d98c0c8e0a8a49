/*
 * Forwards each click to nextMonth() on the dialog's controller, read at click time, so it throws
 * NullPointerException if setController never ran.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextMonthListener implements ActionListener {

    private CalendarDialog dialog;

    NextMonthListener(final CalendarDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        dialog.controller.nextMonth();
    }
}
