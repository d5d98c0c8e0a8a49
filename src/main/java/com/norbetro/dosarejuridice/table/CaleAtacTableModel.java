/*
 * Presents Caleatac rows in three columns filled, in the order of columnNames, from
 * getDataDeclarare, getParteDeclaratoare and getTipCaleAtac; row storage and refresh come from
 * BaseTableModel.
 */
package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.domain.Caleatac;

public final class CaleAtacTableModel extends BaseTableModel
{

    private final String[] columnNames = {"Dat\u0103 declarare", "Parte Declaratoare",
        "Tip cale atac"};


    @Override
    public final String[] getColumnNames() {
        return columnNames;
    }


    @Override
    public final Object getCellValue(final int rowIndex, final int columnIndex) {
        Caleatac caleatac = (Caleatac) super.getRow(rowIndex);
        switch (columnIndex) {
            case 0:
                // Returned without formatting, so the table's renderer decides how the value
                // reads.
                return caleatac.getDataDeclarare();
            case 1:
                return caleatac.getParteDeclaratoare();
            case 2:
                return caleatac.getTipCaleAtac();
            default:
                throw new IllegalArgumentException("Bad cell ("
                    + rowIndex + ", " + columnIndex + ")");
        }
    }

}
