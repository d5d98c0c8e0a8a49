/*
 * Holds a case stage as two fixed strings, one named nospace and one display value; Dosar
 * references one per case.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

public class Stadiuprocesual extends Entity {

    private String stadiunospace;
    private String stadiu;

    public Stadiuprocesual(String stadiunospace, String stadiu) {
        this.stadiunospace = stadiunospace;
        this.stadiu = stadiu;       
    }

    public String getStadiunospace() {
        return stadiunospace;
    }

    public String getStadiu() {
        return stadiu;
    }
    
    

    
   
}
