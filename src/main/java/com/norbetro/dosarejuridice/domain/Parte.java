/*
 * Holds one party of a case: its name, its role string, a proprie flag and the numeric id of its
 * case. Dosar keeps these in its party list and skips duplicates through indexOf.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

public class Parte extends Entity {

    private int dosar;
    private String numeParte;
    private String calitate;
    private boolean proprie;

    public Parte(int dosarId, String numeParte, String calitate, boolean proprie) {
        this.dosar = dosarId;
        this.numeParte = numeParte;
        this.calitate = calitate;
        this.proprie = proprie;
    }

    /**
     * Leaves the case id at 0 until setDosar links the party to a case.
     */
    public Parte(String numeParte, String calitate, boolean proprie) {
        this.numeParte = numeParte;
        this.calitate = calitate;
        this.proprie = proprie;
    }

    public int getDosar() {
        return dosar;
    }

    public String getNumeParte() {
        return numeParte;
    }

    public String getCalitate() {
        return calitate;
    }

    public void setDosar(int dosar) {
        this.dosar = dosar;
    }

    public boolean isProprie() {
        return proprie;
    }

    public void setProprie(boolean proprie) {
        this.proprie = proprie;
    }

    
}
