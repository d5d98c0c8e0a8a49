/*
 * Fills a hearing summary dialog from the Sedinta passed as data: a title with the case
 * description, an HTML line with the hearing's formatted date and hour in bold, the panel, the
 * case's getInstitutieCurentaDenumire value and the short solution. The case comes from setDosar
 * when that was called before initView, and otherwise from the hearing itself.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Dosar;
import com.norbetro.dosarejuridice.domain.Sedinta;
import com.norbetro.dosarejuridice.gui.SessionSummaryDialog;
import com.norbetro.dosarejuridice.utils.AppUtils;

/**
 * HearingPresenter -- prezinta informatii despre o sedinta a unui dosar
 */
public final class HearingPresenter extends BaseDialogController{

    private Dosar dosar;
    
    /**
     * Creeaza noul presenter ce foloseste dialogul sedintei
     * @param view folosit pentru afisarea detaliilor
     */
    public HearingPresenter(final SessionSummaryDialog view, final AppContext model) {
        super(view, model);
    }

    @Override
    public final void initView() {
        final SessionSummaryDialog dialog = (SessionSummaryDialog) getWindow();
        Sedinta currentEvent = (Sedinta) getData();
        if (dosar==null) {
            dosar = currentEvent.getDosar();
        }
        // When either the hearing or the case is null, no label is touched and the dialog keeps
        // its designed texts.
        if ((currentEvent!=null)&&(dosar!=null)) {
            dialog.setTitle("\u015eedin\u0163a la dosarul num\u0103rul "+dosar.getDescriereDosar());
            dialog.getSessionLabel().setText("<html>\u015eedin\u0163a din "+"<b>"+AppUtils.formatDate(currentEvent.getDataSedinta())+"</b>"+
                            " ora <b>"+currentEvent.getOraSedinta()+"</b></html>");
            dialog.getPanelLabel().setText(currentEvent.getComplet());
            dialog.getStatusLabel().setText(dosar.getInstitutieCurentaDenumire());
            dialog.getSummaryArea().setText(currentEvent.getSolutieScurt());
        }
    }
    
    public final void setDosar(final Dosar dosar) {
        this.dosar = dosar;
    }
}
