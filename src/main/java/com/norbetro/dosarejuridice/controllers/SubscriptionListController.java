/*
 * Fills the product list of a PricesDialog with four fixed subscriptions. Through
 * SubscriptionSelectionListener, it opens a billing dialog for each settled selection.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.domain.Subscription;
import com.norbetro.dosarejuridice.gui.PricesDialog;
import com.norbetro.dosarejuridice.business.AppContext;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

public final class SubscriptionListController extends BaseDialogController {
	
	/**
	 * Package-private so SubscriptionSelectionListener can read the selected value.
	 */
	JList subscriptionList;
    private ListSelectionModel selectionModel;
	/**
	 * Fixed in code; setListData shows them in this order, ids 1 to 4.
	 */
	private Subscription subscriptions[] = {
			new Subscription(1, "DJ1LUN", "Abonament 1 luna - ", 5),
			new Subscription(2, "DJ3LUN", "Abonament 3 luni - ", 10),
			new Subscription(3, "DJ6LUN", "Abonament 6 luni - ", 20),
			new Subscription(4, "DJ1AN", "Abonament 1 an - ", 40)
	};

    public SubscriptionListController(PricesDialog dialog, AppContext service) {
        super(dialog, service);
    }

    @Override
    public void initView() {
        PricesDialog dialog = (PricesDialog) getWindow();
        dialog.setTitle("Lista de abonamente");

        subscriptionList = dialog.getProductList();
        subscriptionList.setListData(subscriptions);
        selectionModel = subscriptionList.getSelectionModel();
        selectionModel.addListSelectionListener(new SubscriptionSelectionListener(this));
    }
}
