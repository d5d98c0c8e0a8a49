package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * Case deletion kept to be done later (a row of dosar_sters): the case number and the date.
 */
public final class DeletedCase extends Entity {

    private String first;
    private String second;

    /**
     * first holds the case number and second the date, as the getters read them.
     */
    public DeletedCase(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getDate() {
        return this.second;
    }

    public final String getNumber() {
        return this.first;
    }
    
    

}
