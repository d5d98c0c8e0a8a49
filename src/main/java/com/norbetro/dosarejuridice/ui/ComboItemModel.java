package com.norbetro.dosarejuridice.ui;

import com.norbetro.dosarejuridice.business.Task;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model that can be refilled
 * and that notifies its listeners
 * when executed as a task.
 * 
 */
public final class ComboItemModel extends DefaultComboBoxModel implements Task {

  /**
   * Utility function to add
   * an element to the first position
   * of the model.
   * @param o Object
   */
  public void insertFirst(Object o) {
    super.insertElementAt(o, 0);
  }
  
  /**
   * Empties the model first, so a null list leaves it empty and then throws; each add notifies
   * listeners.
   */
  public void setItems(List list){
    this.removeAllElements();
    for (Object o : list) {
            this.addElement(o);
    }
  }

  /**
   * Notify all listeners that the model has changed.
   */
  @Override
  public void execute() {
    // An index of -1 for both bounds reports a change without naming a specific range.
    this.fireContentsChanged(this,-1,-1);
  }
}
