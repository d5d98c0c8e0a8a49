package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the SearchDialog it was built for.
 */
final class SearchButtonForwarder
  implements ActionListener
{
  private SearchDialog owner;

  SearchButtonForwarder(SearchDialog caller)
  {
    // Each forwarder keeps, for its whole life, the one dialog it was built with.
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.owner.searchButtonActionPerformed(evt);
  }
}
