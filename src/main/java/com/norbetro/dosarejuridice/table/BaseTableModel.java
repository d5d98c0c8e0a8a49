/*
 * Shared table model that keeps its rows in a list of untyped objects and leaves column titles and
 * cell values to subclasses: getValueAt forwards to getCellValue, and the column count and names
 * come from getColumnNames. setRows and execute both fire a full table refresh.
 */
package com.norbetro.dosarejuridice.table;

import com.norbetro.dosarejuridice.business.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class BaseTableModel extends AbstractTableModel implements Task
{

    private List rows = new ArrayList<>();


    public abstract String[] getColumnNames();

    public abstract Object getCellValue(int rowIndex, int columnIndex);
    
    public final Object getRow(final int rowAt) {
        return rows.get(rowAt);
    }


    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return getColumnNames().length;
    }

    @Override
    public String getColumnName(int column) {
        return getColumnNames()[column];
    }

    public final void setRows(List rowCollection) {
        // The list is emptied and then refilled by copying each element, so later changes to the
        // caller's list do not reach the table.
        rows.clear();
        for (Iterator iter = rowCollection.iterator(); iter.hasNext();) {
            rows.add(iter.next());
        }
        fireTableDataChanged();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getCellValue(rowIndex, columnIndex);
    }

    @Override
    public final void execute() {
        super.fireTableDataChanged();
    }
}
