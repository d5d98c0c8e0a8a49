package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Validates and sends the billing data through the dialog's presenter.
 */
final class SendButtonListener
  implements ActionListener
{
  private BillingDataDialog owner;

  SendButtonListener(BillingDataDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // handler is read from the dialog at click time, so it must be set before this button is
    // pressed.
    this.owner.handler.save();
  }
}
