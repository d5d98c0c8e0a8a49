package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.domain.CourtEvent;
import com.norbetro.dosarejuridice.utils.AppUtils;

/**
 * Table of court events, one row per CourtEvent, six columns in the order of columnNames.
 */
public final class ActionTableModel extends BaseTableModel
{

    private final String[] columnNames = {"Data", "Ora",
        "Tip ac\u0163iune", "Notificare \u00een", "Descriere", "Stare"};


    @Override
    public final String[] getColumnNames() {
        return columnNames;
    }

    /**
     * The row must be a CourtEvent, or the cast throws ClassCastException.
     */
    @Override
    public final Object getCellValue(final int rowIndex, final int columnIndex) {
        CourtEvent courtEvent = (CourtEvent) super.getRow(rowIndex);
        switch (columnIndex) {
            case 0:
                return AppUtils.formatDate(courtEvent.getTime());
            case 1:
                return courtEvent.getHour();
            case 2:
                return courtEvent.getLocation().getName();
            // getIndex() is shown as a day count: 2 gives "2 zile", while 1, 0 and negatives all
            // take the singular "zi".
            case 3:
                if (courtEvent.getIndex() > 1) {
                    return courtEvent.getIndex() + " zile";
                } else {
                    return courtEvent.getIndex() + " zi";
                }
            case 4:
                return courtEvent.getNote();
            case 5:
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
