/*
 * Keeps added Dosar objects in an in-memory list, and getDosare returns that same list rather than
 * a copy.
 */
package com.norbetro.dosarejuridice.cache;

import com.norbetro.dosarejuridice.domain.Dosar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DosarCache {
  
  private List dosare = new ArrayList();
  
  public final void addDosar(final Dosar dosar) {
    dosare.add(dosar);
  }

  public final Collection getDosare() {
    return dosare;
  }  
}
