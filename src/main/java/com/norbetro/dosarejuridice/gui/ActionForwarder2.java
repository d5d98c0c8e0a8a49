package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the SearchDialog it was built for.
 */
final class ActionForwarder2
  implements ActionListener
{
  private SearchDialog owner;

  ActionForwarder2(SearchDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.owner.searchButtonActionPerformed(evt);
  }
}
