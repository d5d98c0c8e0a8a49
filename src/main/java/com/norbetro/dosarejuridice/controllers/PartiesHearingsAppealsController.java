/*
 * Shows one of three tables for a case in a PartiesDialog, chosen by mode: parties, hearings or
 * appeals. Callers set the case with setData and the mode with setMode before show(). For a case
 * with a positive id, the rows come from the matching service by parent id; otherwise they come
 * from lists held by the Dosar itself. The package-private fields are shared with
 * TableMouseListener, ConfirmYesListener and ConfirmNoListener.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Parte;
import com.norbetro.dosarejuridice.gui.PartiesDialog;
import com.norbetro.dosarejuridice.table.BaseTableModel;
import com.norbetro.dosarejuridice.table.CaleAtacTableModel;
import com.norbetro.dosarejuridice.table.ParteTableModel;
import com.norbetro.dosarejuridice.table.SedintaSolutieTableModel;
import com.norbetro.dosarejuridice.business.AppContext;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class PartiesHearingsAppealsController extends BaseDialogController {

    JPopupMenu popupMenu;
    JTable table;
    Parte selectedParte;
    Dosar dosar;
    // 1 = parties, 2 = hearings, 3 = appeals
    int mode;

    public PartiesHearingsAppealsController(PartiesDialog dialog, AppContext service) {
        super(dialog, service);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void initView() {
        PartiesDialog dialog = (PartiesDialog) getWindow();
        BaseTableModel model = null;

        // getData must hold a Dosar; any other entity type throws ClassCastException here.
        dosar = (Dosar) getData();
        popupMenu = new JPopupMenu();
        // The listeners read this table again and assume its model matches the current mode.
        table = dialog.getTable();
        // The popup is a title label, a separator and Yes/No items; TableMouseListener shows it
        // only in mode 1.
        JLabel title = new JLabel("Clientul meu");
        JMenuItem menuYes = new JMenuItem("Da");
        JMenuItem menuNo = new JMenuItem("Nu");
        title.setFont(new Font("Serif", Font.BOLD, 12));
        title.setHorizontalAlignment(SwingConstants.CENTER);
        title.setBorder(BorderFactory.createEmptyBorder(0, 10, 3, 0));
        popupMenu.add(title);
        popupMenu.add(new JSeparator());
        popupMenu.add(menuYes);
        popupMenu.add(menuNo);
        menuYes.addActionListener(new ConfirmYesListener(this));
        menuNo.addActionListener(new ConfirmNoListener(this));

        switch (mode) {
            case 1:
                dialog.setTitle("List\u0103 p\u0103r\u0163i pentru dosarul " + dosar.getDescriereDosar());
                break;
            case 2:
                dialog.setTitle("List\u0103 \u015fedin\u0163e pentru dosarul " + dosar.getDescriereDosar());
                break;
            case 3:
                dialog.setTitle("Listă căi de atac pentru dosarul " + dosar.getDescriereDosar());
                break;
        }

        // A positive id is read as a stored case, so rows are loaded from the services by that id;
        // for any other id, such as 0, the rows come from the case's own lists.
        if (dosar.getId() > 0) {
            switch (mode) {
                case 1:
                    model = new ParteTableModel();
                    model.setRows(getService().getDataCache().getPartyService().getByParent(dosar.getId()));
                    break;
                case 2:
                    model = new SedintaSolutieTableModel();
                    model.setRows(getService().getDataCache().getHearingService().getByParent(dosar.getId()));
                    break;
                case 3:
                    model = new CaleAtacTableModel();
                    model.setRows(getService().getDataCache().getCaleAtacService().getByParent(dosar.getId()));
                    break;
            }
        } else {
            switch (mode) {
                case 1:
                    model = new ParteTableModel();
                    model.setRows(dosar.getListaParti());
                    break;
                case 2:
                    model = new SedintaSolutieTableModel();
                    model.setRows(dosar.getListaSedinte());
                    break;
                case 3:
                    model = new CaleAtacTableModel();
                    model.setRows(dosar.getListaCaiDeAtac());
                    break;
            }
        }

        // For a mode other than 1 to 3, model is still null and no title is set; JTable.setModel
        // rejects null with an IllegalArgumentException.
        table.setModel(model);
        table.addMouseListener(new TableMouseListener(this, dialog));
    }
}
