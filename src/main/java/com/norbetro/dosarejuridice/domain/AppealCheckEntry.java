/*
 * Holds a followed case's id and number together with its court's code, portal name, county id and
 * county name, and a day count, all set once in the constructor. Only the case id, the case number
 * and the court code have getters, so the other values are not readable outside this object.
 */
package com.norbetro.dosarejuridice.domain;

/**
 * A followed case with its current court, as the appeal check lists it.
 */
public final class AppealCheckEntry {

    private int dosarId;
    private String numarDosar;
    private int institutieId;
    private String denumireSoap;
    private int judetId;
    private int nrZile;
    private String judet;

    public AppealCheckEntry(int dosarId, String numarDosar, int institutieId, String denumireSoap, int judetId, int nrZile, String judet) {
        this.dosarId = dosarId;
        this.numarDosar = numarDosar;
        this.institutieId = institutieId;
        this.denumireSoap = denumireSoap;
        this.judetId = judetId;
        this.nrZile = nrZile;
        this.judet = judet;
    }

    public int getDosarId() {
        return dosarId;
    }

    public String getNumarDosar() {
        return numarDosar;
    }

    public int getInstitutieId() {
        return institutieId;
    }
}
