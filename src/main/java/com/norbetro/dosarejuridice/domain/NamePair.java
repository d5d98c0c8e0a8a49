package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * Two named strings kept as given.
 */
public final class NamePair extends Entity {

    private String first;
    private String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }
    
    

}
