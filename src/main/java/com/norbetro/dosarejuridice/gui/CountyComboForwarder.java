package com.norbetro.dosarejuridice.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes item events from a component to the SearchDialog it was built for.
 */
final class CountyComboForwarder
  implements ItemListener
{
  private SearchDialog owner;

  CountyComboForwarder(SearchDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void itemStateChanged(ItemEvent evt) {
    // A combo change fires both a DESELECTED and a SELECTED event, and both are forwarded
    // unfiltered.
    this.owner.countyComboItemStateChanged(evt);
  }
}
