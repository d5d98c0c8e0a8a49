/*
 * Presents Sedinta rows in five columns in the order of columnNames, with the date formatted
 * through DateFormats.DATE_FORMAT and a document of "anyType{}" shown blank; the other cells
 * return the getters' values unchanged.
 */
package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.domain.Sedinta;

public final class SedintaSolutieTableModel extends BaseTableModel
{

    private final String[] columnNames = {"Data \u015fedin\u0163\u0103", "Ora estimat\u0103",
        "Tip solu\u0163ie", "Document", "Complet"};


    @Override
    public final String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public final Object getCellValue(final int rowIndex, final int columnIndex) {
        Sedinta sedinta = (Sedinta) super.getRow(rowIndex);
        switch (columnIndex) {
            case 0:
                return DateFormats.DATE_FORMAT.format(sedinta.getDataSedinta());
            case 1:
                return sedinta.getOraSedinta();
            case 2:
                return sedinta.getTipSolutie();
            case 3:
                // The match ignores case, so "ANYTYPE{}" is blanked too; a null document throws
                // NullPointerException here.
                if (sedinta.getDocument().equalsIgnoreCase("anyType{}")) {
                    return "";
                } else {
                    return sedinta.getDocument();
                }
            case 4:
                return sedinta.getComplet();
            default:
                // Column indexes outside 0 to 4 throw IllegalArgumentException, e.g. "Bad cell (2,
                // 5)" for row 2, column 5.
                throw new IllegalArgumentException("Bad cell ("
                    + rowIndex + ", " + columnIndex + ")");
        }
    }

}
