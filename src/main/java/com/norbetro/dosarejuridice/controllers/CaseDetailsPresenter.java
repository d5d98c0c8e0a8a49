/*
 * Shows one case's details in a CaseDetailsDialog and offers a right-click menu of related views.
 * initView reads the Dosar given as data, fills the labels and the parties table, then builds the
 * menu. Each menu item gets a listener that holds this presenter, and those listeners read the
 * package-private dosar field and getService when clicked. showContextMenu works only after
 * initView, since the menu is created there.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.gui.CaseDetailsDialog;
import com.norbetro.dosarejuridice.table.ParteTableModel;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Clasa CaseDetailsPresenter -- afiseaza detaliile unui dosar si meniul
 * contextual asociat
 */
public final class CaseDetailsPresenter extends BaseDialogController {
    
    /**
     * Package-private so the menu listeners in this package can read the case on display; it is
     * set anew on every initView.
     */
    Dosar dosar;
    /**
     * Formats the registration date as a two-digit day, a two-digit month and a four-digit year,
     * joined by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    private JPopupMenu contextMenu;

    public CaseDetailsPresenter(CaseDetailsDialog dialog, AppContext model) {
        super(dialog, model);
        dialog.setController(this);
    }

    @Override
    public final void initView() {
        // The window must be a CaseDetailsDialog and the data a Dosar, or these casts throw
        // ClassCastException.
        CaseDetailsDialog dialog = (CaseDetailsDialog)getWindow();
        
        dosar = (Dosar)getData();
        
        dialog.setTitle("Detalii dosarul "+dosar.getDescriereDosar());
        
        dialog.getCaseNumberField().setText(dosar.getDescriereDosar());
        dialog.getCourtLabel().setText(dosar.getInstitutieCurentaDenumire());
        dialog.getStageValueLabel().setText(dosar.getStadiuProcesual().getStadiu());
        dialog.getSubjectValueLabel().setText(dosar.getCategorieCaz().getCategoriecaz());
        dialog.getDateValueLabel().setText(dateFormat.format(dosar.getDataInregistrare()));
        dialog.getObjectValueLabel().setText(dosar.getObiectInHTML());
        dialog.getSectionValueLabel().setText(dosar.getDepartament());
        
        ParteTableModel partiesModel = new ParteTableModel();
        AppContext.getInstance();
        partiesModel.setRows(dosar.getListaParti());
        dialog.getPartsTable().setModel(partiesModel);
        
        // Packing after all texts and the table model are set sizes the dialog to that content.
        dialog.pack();
        /*
         * listeneri si evenimente
         */
         /*
          * menuri/mouse
          */
        contextMenu = new JPopupMenu();
        JMenuItem partiesMI = new JMenuItem("P\u0103r\u0163i dosar");
        JMenuItem hearingsMI = new JMenuItem("\u015eedin\u0163e dosar");
        JMenuItem appealsMI = new JMenuItem("C\u0103i atac dosar");
        JMenuItem docsMI = new JMenuItem("Documente dosar");
        JMenuItem actiuniMI = new JMenuItem("Ac\u0163iuni dosar");
        new JMenuItem("\u015eterge dosar");
        JMenuItem dosarDetaliiMI = new JMenuItem("Vizualizare dosar");

        dosarDetaliiMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/kghostview_24x24.png")));
        partiesMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/emesene_24x24.png")));
        docsMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/files_24x24.png")));
        actiuniMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/kate_24x24.png")));
        appealsMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/stock_copy_24x24.png")));
        hearingsMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/shares_24x24.png")));
        appealsMI.setIcon(new ImageIcon(getClass().getResource("/com/norbetro/dosarejuridice/resources/stock_copy_24x24.png")));
        
        // Items are added in this order, which is the order they appear in the menu.
        contextMenu.add(dosarDetaliiMI);
        contextMenu.add(partiesMI);
        contextMenu.add(hearingsMI);
        contextMenu.add(appealsMI);
        contextMenu.add(docsMI);
        contextMenu.add(actiuniMI);

        // Each listener keeps a reference to this presenter rather than to the case, so it uses
        // the dosar value current at click time.
        dosarDetaliiMI.addActionListener(new ViewDosarListener(this));
        partiesMI.addActionListener(new PartiesListener(this));
        hearingsMI.addActionListener(new HearingsListener(this));
        appealsMI.addActionListener(new AppealsListener(this));
        docsMI.addActionListener(new DocumentsListener(this));
        actiuniMI.addActionListener(new ActionsListener(this));
    }

    /**
     * Only a right-button event opens the menu, at the event's x and y relative to the window;
     * other buttons are ignored. It needs initView to have run first, since contextMenu is created
     * there.
     */
    public final void showContextMenu(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            contextMenu.show(getWindow(),e.getX(),e.getY());
        }
    }

}
