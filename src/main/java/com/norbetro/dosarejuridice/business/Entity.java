package com.norbetro.dosarejuridice.business;

/**
 * Base of every stored row. An id of zero or less marks a row that is not yet stored; such rows
 * are equal only to themselves.
 */
public abstract class Entity {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only rows of the same class with the same positive id are equal. A subclass never equals
        // its parent class.
        return id > 0 && o != null && o.getClass() == getClass() && ((Entity) o).getId() == id;
    }

    @Override
    public int hashCode() {
        // This agrees with equals. Changing the id of a row held in a HashSet changes its hash, so
        // the set no longer finds it.
        return id > 0 ? id : System.identityHashCode(this);
    }
}
