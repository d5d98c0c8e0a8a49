package com.norbetro.dosarejuridice.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Looks the company up by the CIF typed when the field loses focus to another component.
 */
final class FocusLostHandler
  extends FocusAdapter
{
  private BillingDataDialog owner;

  FocusLostHandler(BillingDataDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void focusLost(FocusEvent evt) {
    // A temporary loss (another window, a message box) leaves the CIF alone.
    if (!evt.isTemporary()) {
      this.owner.handler.lookupCase();
    }
  }
}
