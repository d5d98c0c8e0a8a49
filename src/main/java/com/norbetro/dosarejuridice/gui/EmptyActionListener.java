/*
 * An action listener that keeps a SearchDialog reference and takes no action when an event
 * arrives.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener
  implements ActionListener
{
  private SearchDialog owner;

  EmptyActionListener(SearchDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // No action is taken for this event.
  }
}
