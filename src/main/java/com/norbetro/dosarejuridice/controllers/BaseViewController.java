/*
 * Binds a SubscriptionsDialog to the shared AppContext through the base dialog controller and
 * registers itself with the dialog; its initView only fetches the window and discards the result.
 */
package com.norbetro.dosarejuridice.controllers;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.gui.SubscriptionsDialog;

public final class BaseViewController extends BaseDialogController {
    public BaseViewController(final SubscriptionsDialog dialog, final AppContext context) {
        super(dialog, context);
        dialog.setController(this);
        
    }

	@Override
	public void initView() {
		getWindow();
	}
}
