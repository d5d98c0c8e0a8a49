/*
 * Shows the hearings of one day in a list dialog. setDate must be called before show(), because
 * initView formats that date into the titles and into the service query. The hearings are fetched
 * by ISO date string, sorted by hour and copied into a new list model. initView also builds a
 * popup menu with open, rename and delete items.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.gui.DayHearingsDialog;
import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.comparator.SedintaHourComparator;
import com.norbetro.dosarejuridice.utils.AppUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.TitledBorder;

public final class HearingsByDateController extends BaseDialogController {

    private JList list;
    private DefaultListModel model;
    private Date date;
    private JPopupMenu popupMenu;

    public HearingsByDateController(DayHearingsDialog dialog, AppContext service) {
        super(dialog, service);
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public void initView() {
        DayHearingsDialog dialog = (DayHearingsDialog) getWindow();
        dialog.setTitle("Lista \u015fedin\u0163elor din data " + AppUtils.formatDate(date));

        list = dialog.getHearingList();
        popupMenu = new JPopupMenu("Op\u0163iuni Fi\u015fier");
        
        ((TitledBorder)dialog.getScrollPane().getBorder()).
        	setTitle("Lista \u015fedin\u0163elor din data " + AppUtils.formatDate(date) );
        List<Sedinta> hearings = getService().getDataCache().getHearingService().getByDate(AppUtils.formatIsoDate(date));
        // Collections.sort reorders the list returned by the service in place, before it is copied
        // into the model.
        Collections.sort(hearings, new SedintaHourComparator());

        // A fresh model is built on each initView, so showing the dialog again replaces the
        // earlier list contents.
        model = new DefaultListModel();
        for (Sedinta hearing : hearings) {
            model.addElement(hearing);
        }

        list.setModel(model);
        
        JMenuItem openItem = new JMenuItem("Deschide fi\u015fier");
        openItem.addActionListener(new OpenFileListener(this));
        JMenuItem renameItem = new JMenuItem("Redenumire fi\u015fier");
        renameItem.addActionListener(new RenameFileListener(this));
        JMenuItem deleteItem = new JMenuItem("\u015fterge fi\u015fier");
        deleteItem.addActionListener(new DeleteFileListener(this));
        popupMenu.add(openItem);
        popupMenu.add(renameItem);
        popupMenu.add(deleteItem);
    }
}
