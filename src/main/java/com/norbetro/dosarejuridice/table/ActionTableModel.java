package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.domain.CaseAction;
import com.norbetro.dosarejuridice.utils.AppUtils;

/**
 * Table of a case's actions, one row per CaseAction, six columns in the order of columnNames.
 */
public final class ActionTableModel extends BaseTableModel
{

    /**
     * The order must match the case numbers in getCellValue, since column i is rendered by case i.
     */
    private final String[] columnNames = {"Data", "Ora",
        "Tip ac\u0163iune", "Notificare \u00een", "Descriere", "Stare"};


    @Override
    public final String[] getColumnNames() {
        // The array itself is returned, so a caller that changes it changes the headers.
        return columnNames;
    }

    /**
     * The row must be a CaseAction, or the cast throws ClassCastException.
     */
    @Override
    public final Object getCellValue(final int rowIndex, final int columnIndex) {
        CaseAction courtEvent = (CaseAction) super.getRow(rowIndex);
        switch (columnIndex) {
            case 0:
                return AppUtils.formatDate(courtEvent.getTime());
            case 1:
                return courtEvent.getHour();
            case 2:
                // getActionType() must not be null here.
                return courtEvent.getActionType().getName();
            // getNoticeDays() shows as a day count: 2 gives "2 zile", while 1, 0 and negatives all
            // take the singular "zi".
            case 3:
                if (courtEvent.getNoticeDays() > 1) {
                    return courtEvent.getNoticeDays() + " zile";
                } else {
                    return courtEvent.getNoticeDays() + " zi";
                }
            case 4:
                return courtEvent.getNote();
            case 5:
                // Only two states are shown, so isDone() alone picks the text.
                if (courtEvent.isDone()) {
                    return "Rezolvata";
                } else {
                    return "Nerezolvata";
                }
            // Reached only if a view asks for a column beyond the six names.
            default:
                throw new IllegalArgumentException("Bad cell ("
                    + rowIndex + ", " + columnIndex + ")");
        }
    }

}
