/*
 * Holds a record attached to a case by its numeric id, with a declaration date, a declaring party
 * and a type string. Dosar keeps these in its caleDeAtac list through adaugaCaleDeAtac.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Date;

public class Caleatac extends Entity {

    private Date dataDeclarare;
    private String parteDeclaratoare;
    private String tipCaleAtac;
    private int dosarId;

    public Caleatac(int dosarId, Date dataDeclarare, String parteDeclaratoare, String tipCaleAtac) {
        this.dataDeclarare = dataDeclarare;
        this.dosarId = dosarId;
        this.parteDeclaratoare = parteDeclaratoare;
        this.tipCaleAtac = tipCaleAtac;
    }

    public int getDosarId() {
        return dosarId;
    }

    public Date getDataDeclarare() {
        return dataDeclarare;
    }

    public String getParteDeclaratoare() {
        return parteDeclaratoare;
    }

    public String getTipCaleAtac() {
        return tipCaleAtac;
    }

    /**
     * The case id is the only field that can be set after construction; the date, party and type
     * stay as the constructor set them.
     */
    public void setDosarId(int dosarId) {
        this.dosarId = dosarId;
    }




    
}
