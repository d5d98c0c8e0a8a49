/*
 * Presents Parte rows in two columns filled from getNumeParte and getCalitate, in the order of
 * columnNames.
 */
package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.domain.Parte;

public final class ParteTableModel extends BaseTableModel
{

    private final String[] columnNames = {"Nume", "Calitate"};


    @Override
    public final String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public final Object getCellValue(final int rowIndex, final int columnIndex) {
        // Every stored row must be a Parte; any other object fails here with ClassCastException.
        Parte parte = (Parte) super.getRow(rowIndex);
        switch (columnIndex) {
            case 0:
                return parte.getNumeParte();
            case 1:
                return parte.getCalitate();
            default:
                throw new IllegalArgumentException("Bad cell ("
                    + rowIndex + ", " + columnIndex + ")");
        }
    }

}
