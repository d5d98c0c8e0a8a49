package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds its dialog and ignores the individual option's action events; ItemChangeListener does the
 * work.
 */
final class ActionHandler
  implements ActionListener
{
  private BillingDataDialog owner;

  ActionHandler(BillingDataDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // No action is taken for this event.
  }
}
