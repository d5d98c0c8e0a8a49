/*
 * Presents Sedinta rows in six columns in the order of columnNames: the formatted date, hour and
 * complet from the Sedinta itself, and the last three from its dosar via getDescriereDosar, the
 * first party's getNumeParte and getInstitutieCurentaDenumire.
 */
package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.business.DateFormats;
import com.norbetro.dosarejuridice.domain.Sedinta;

public final class SedintaTableModel extends BaseTableModel
{

    private final String[] columnNames = {"Data \u015fedin\u0163\u0103", "Ora estimat\u0103",
        "Complet", "Dosar", "Nume parte", "Institutie"};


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
                return sedinta.getComplet();
            case 3:
                // Columns 3 to 5 all go through getDosar(), so a row whose dosar is null throws
                // NullPointerException in these cells.
                return sedinta.getDosar().getDescriereDosar();
            // Shows only the party at index 0; a dosar with no parties shows an empty name.
            case 4:
                return sedinta.getDosar().getNumarParti() == 0 ? "" : sedinta.getDosar().getParte(0).getNumeParte();
            case 5:
                return sedinta.getDosar().getInstitutieCurentaDenumire();
            default:
                // Any column beyond 5 or below 0 throws IllegalArgumentException naming the row
                // and column.
                throw new IllegalArgumentException("Bad cell ("
                    + rowIndex + ", " + columnIndex + ")");
        }
    }

}
