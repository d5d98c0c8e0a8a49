package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * A court (institutie): its code (the second part of a case number), name, the name the courts'
 * portal uses and its county. The code is kept apart from the row id.
 */
public class Court extends Entity {

    private int institutieId;
    private String denumireInstitutie;
    private String denumireSoap;
    private int judetId;

    /**
     * institutieId is the court's code and stays separate from the row id that getId returns. The
     * two can differ.
     */
    public Court(int institutieId, String denumireInstitutie, String denumireSoap, int judetId) {
        this.institutieId = institutieId;
        this.denumireInstitutie = denumireInstitutie;
        this.denumireSoap = denumireSoap;
        this.judetId = judetId;
    }

    public int getCourtId() {
        return institutieId;
    }

    public String getName() {
        return denumireInstitutie;
    }

    public String getSoap() {
        return denumireSoap;
    }

    /**
     * Returns the id of the court's county.
     */
    public int getParentId() {
        return judetId;
    }

    @Override
    public String toString() {
        return denumireInstitutie;
    }
}
