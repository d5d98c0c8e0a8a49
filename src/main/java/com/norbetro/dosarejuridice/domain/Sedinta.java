/*
 * Holds one hearing of a case: complet, date, hour, solution type, short solution and document,
 * plus the case id. The text getters replace a null field with Nespecificat or Nespecificata, so
 * callers get no null from them. getDosar loads the case from the application's case service on
 * each call while the id is positive.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Date;

public class Sedinta extends Entity {

    private int dosarId;
    private String complet;
    private Date dataSedinta;
    private String oraSedinta;
    private String tipSolutie;
    private String solutieScurt;
    private String document;

    private Dosar dosar;

    public Sedinta(int dosarId, String complet,  Date dataSedinta, String oraSedinta, String solutie, String solutieScurt, String document) {

        this.dosarId=dosarId;        
        this.complet = complet;
        this.dataSedinta = dataSedinta;
        // pad the hour to two digits; a hearing without an hour keeps what it has
        this.oraSedinta=oraSedinta;
        // Example: 9:30 becomes 09:30; 9:30:15 also matches but keeps only 09:30, since only the
        // first two colon-separated parts are used.
        if (oraSedinta != null && oraSedinta.matches("\\d{1,2}:\\d{2}.*")) {
            String h=String.format("%02d",Integer.parseInt(oraSedinta.split(":")[0]));
            this.oraSedinta=h+":"+oraSedinta.split(":")[1];
        }
        this.tipSolutie = solutie;
        this.solutieScurt = solutieScurt;
        this.document = document;
    }

    public String getComplet() {
        if (complet == null) {
            return "Nespecificat";
        }
        return complet;
    }
    public int getDosarId(){
        return this.dosarId;
    }

    public Date getDataSedinta() {    	    
        return this.dataSedinta;
    }

    public String getOraSedinta() {
        if (oraSedinta == null) {
            return "Nespecificata";
        }
        return oraSedinta;
    }

    public String getTipSolutie() {
        if (tipSolutie == null) {
            return "Nespecificata";
        }
        return tipSolutie;
    }

    public String getSolutieScurt() {
        if (solutieScurt == null) {
            return "Nespecificata";
        }
        return solutieScurt;
    }

    public String getDocument() {
        if (document == null) {
            return "Nespecificat";
        }
        return document;
    }
    
    public void setDosarId(int id){
        this.dosarId=id;
    }

    public Dosar getDosar() {
        // An id of 0 or less returns the case loaded earlier, or null if none was; a positive id
        // reloads it on every call and replaces the stored field.
        if(this.dosarId>0){
            this.dosar=AppContext.getInstance().getDataCache().getCaseService().getById(this.dosarId);
        }
        return this.dosar;
    }
   
}
