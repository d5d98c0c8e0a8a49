package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds its dialog and ignores the individual option's action events; IndividualSelectedListener
 * does the work.
 */
final class IndividualActionListener
  implements ActionListener
{
  private BillingDataDialog owner;

  IndividualActionListener(BillingDataDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // No action is taken for this event.
  }
}
