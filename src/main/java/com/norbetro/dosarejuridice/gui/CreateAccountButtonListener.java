/*
 * Sends each press of the account dialog's create button to its handler's doSave; setHandler must
 * have run first.
 */
package com.norbetro.dosarejuridice.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateAccountButtonListener
  implements ActionListener
{
  private AccountCreateDialog owner;

  CreateAccountButtonListener(AccountCreateDialog caller)
  {
    this.owner = caller;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.owner.handler.doSave();
  }
}
