/*
 * When the legal entity option becomes selected, shows the CIF label and field, has the billing
 * dialog's handler clear the form, then repacks the dialog to fit the shown row.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LegalEntitySelectedListener
  implements ItemListener
{
  private BillingDataDialog owner;

  LegalEntitySelectedListener(BillingDataDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void itemStateChanged(ItemEvent ev) {
    // Deselection events caused by choosing the other option are ignored.
    if (ev.getStateChange() == ItemEvent.SELECTED) {
      this.owner.cifLabel.setVisible(true);
      this.owner.cifField.setVisible(true);
      this.owner.handler.clearForm();
      this.owner.pack();
    }
  }
}
