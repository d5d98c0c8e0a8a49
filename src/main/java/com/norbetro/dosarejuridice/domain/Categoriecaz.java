/*
 * Holds a case category as two strings fixed at construction, one named nospace and one display
 * value, with no setters; Dosar references one per case.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

public class Categoriecaz extends Entity {

    private String categoriecaznospace;
    private String categoriecaz;

    public Categoriecaz(String categoriecaznospace, String categoriecaz) {
        this.categoriecaznospace = categoriecaznospace;
        this.categoriecaz = categoriecaz;
    }

    public String getCategoriecaznospace() {
        return categoriecaznospace;
    }

    public String getCategoriecaz() {
        return categoriecaz;
    }
}
