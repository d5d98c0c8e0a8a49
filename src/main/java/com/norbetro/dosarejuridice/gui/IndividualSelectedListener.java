package com.norbetro.dosarejuridice.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * When individual is selected, hides the CIF row, clears the form through the presenter and
 * resizes the dialog.
 */
final class IndividualSelectedListener
  implements ItemListener
{
  private BillingDataDialog owner;

  IndividualSelectedListener(BillingDataDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void itemStateChanged(ItemEvent ev) {
    // The DESELECTED event caused by choosing legal entity is ignored. The dialog's handler must
    // be set before the option changes.
    if (ev.getStateChange() == ItemEvent.SELECTED) {
      this.owner.cifLabel.setVisible(false);
      this.owner.cifField.setVisible(false);
      this.owner.handler.clearForm();
      // Repacking shrinks the dialog now that the CIF row is hidden.
      this.owner.pack();
    }
  }
}
