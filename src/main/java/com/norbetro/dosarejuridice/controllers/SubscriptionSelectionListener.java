/*
 * Opens a BillingDataDialog through an InvoiceRequestPresenter for the subscription chosen in the
 * owner's list.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Subscription;
import com.norbetro.dosarejuridice.gui.BillingDataDialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SubscriptionSelectionListener implements ListSelectionListener {
	
    private SubscriptionListController owner;

    SubscriptionSelectionListener(SubscriptionListController owner) {
        this.owner = owner;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent lse) {
        boolean adjusting = lse.getValueIsAdjusting();
        // Events fired while the selection is still adjusting, as during a drag, are skipped, so
        // one dialog opens per settled change.
        if (!adjusting) {
            // The value is read from the owner's list rather than from the event.
            Subscription product = (Subscription) owner.subscriptionList.getSelectedValue();
            BillingDataDialog dialog = new BillingDataDialog();
            InvoiceRequestPresenter presenter = new InvoiceRequestPresenter(dialog, owner.getService());
            presenter.setData(product);
            presenter.show();

        }
    }
}
