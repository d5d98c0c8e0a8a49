/*
 * Models a court case: its number, year and optional suffix, the originating and current courts,
 * registration date, department, category, stage, a follow flag, and three lists of parties,
 * hearings and Caleatac records. The constructor creates the lists empty; they grow only through
 * the adauga methods and are handed out as unmodifiable views. The case number text and the folder
 * name are built from the number, the originating court id, the year and the suffix, and
 * getNumarUnicDosar appends the current court id to the case number text.
 */
package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Dosar extends Entity {

    private int numarDosar;
    private Court institutie;
    private Court institutieCurenta;
    private int anDosar;
    private String restNrDosar;
    private Date dataInregistrare;
    private String departament;
    private Categoriecaz categorieCaz;
    private String obiect;
    private Stadiuprocesual stadiuProcesual;
    private List parti;
    private List sedinte;
    private List caleDeAtac;
    private boolean urmareste;

    public Dosar(int numarDosar, Court institutie, Court institutieCurenta,
            int anDosar, Date dataInregistrare, 
            String departament, Categoriecaz categorieCaz, 
            String obiect, Stadiuprocesual stadiuProcesual) {
      
        this.numarDosar = numarDosar;
        this.institutie = institutie;
        this.institutieCurenta = institutieCurenta;
        this.anDosar = anDosar;
        this.dataInregistrare = dataInregistrare;
        this.departament = departament;
        this.categorieCaz = categorieCaz;
        this.obiect = obiect;
        this.stadiuProcesual = stadiuProcesual;
        parti = new ArrayList();
        sedinte = new ArrayList();
        caleDeAtac = new ArrayList();
    }

    /**
     * An index of -1 appends; any other index inserts there and shifts later parties right, so a
     * negative index other than -1, or one above the list size, throws IndexOutOfBoundsException.
     */
    public void adaugaParte(int index, Parte parte) {
        if (index == -1) {
            parti.add(parte);
        } else {
            parti.add(index, parte);
        }
    }

    public int getNumarParti() {
        return parti.size();
    }

    public Parte getParte(int index) {
        // An index past the end returns null instead of throwing, but a negative index still
        // reaches get and throws.
        if (index <= getNumarParti() - 1) {
            return (Parte) parti.get(index);
        } else {
            return null;
        }
    }

    /**
     * The view follows later additions yet rejects changes, so parties change only through
     * adaugaParte and adaugaParti.
     */
    public List getListaParti() {
        return Collections.unmodifiableList(parti);
    }

    public int getNumarDosar() {
        return numarDosar;
    }

    public int getInstitutieId() {
        return institutie.getCourtId();
    }

    public String getInstitutieCurentaDenumire() {
        return institutieCurenta.getName();
    }

    public int getAnDosar() {
        return anDosar;
    }

    public String getRestNrDosar() {
        return restNrDosar;
    }

    public void setRestNrDosar(String restNrDosar) {
        this.restNrDosar = restNrDosar;
    }

    public Date getDataInregistrare() {
        return dataInregistrare;
    }

    public String getDepartament() {
        return departament;
    }

    public Categoriecaz getCategorieCaz() {
        return categorieCaz;
    }

    public String getObiect() {
        return obiect;
    }

    public Stadiuprocesual getStadiuProcesual() {
        return stadiuProcesual;
    }

    public String getDescriereDosar() {
        StringBuilder restnr=new StringBuilder();
        // Example: number 123, originating court 45, year 7 and no suffix give 123/45/7; a suffix
        // is appended with no separator, and a null one adds nothing.
        restnr.append(numarDosar).append("/").append(institutie.getCourtId()).append("/").append(anDosar).append(restNrDosar==null?"":restNrDosar);
        return restnr.toString();                
    }
    
    public String getNumeFolderDocumenteDosar(){
        StringBuilder restnr=new StringBuilder();
        // Same parts as getDescriereDosar joined by hyphens, e.g. 123-45-7, so the result holds no
        // slashes.
        restnr.append(numarDosar).append("-").append(institutie.getCourtId()).append("-").append(anDosar).append(restNrDosar==null?"":restNrDosar);
        return restnr.toString();                        
    }

   public void adaugaSedinta(Sedinta sedinta) {
       sedinte.add(sedinta);
    }

    public Sedinta getSedinta(int i) {
        return (Sedinta) sedinte.get(i);
    }

    public List getListaSedinte() {
        return Collections.unmodifiableList(sedinte);
    }
    
    public void adaugaParti(List partiMigrare){
    	// Adds each given party not already present, judged by indexOf and so by Parte's equals;
    	// an added party counts for later checks, so a party repeated inside the given list is
    	// added once.
    	Iterator i=partiMigrare.iterator();
    	while(i.hasNext()){
    		Parte p=(Parte)i.next();
    		int pos=parti.indexOf(p);
    		if(pos==-1)
    			parti.add(p);
    	}
    }

    public boolean isUrmareste() {
        return urmareste;
    }

    public void setUrmareste(boolean urmareste) {
        this.urmareste = urmareste;
    }   

    public void adaugaCaleDeAtac(Caleatac cda) {
        caleDeAtac.add(cda);
    }
   public List getListaCaiDeAtac() { 
        return Collections.unmodifiableList(caleDeAtac);
    }

    
    public int getInstitutieCurentaId() {
       return institutieCurenta.getCourtId();
    }
    
    public String getInstitutieCurentaSoap() {
       return institutieCurenta.getSoap();
    }
        
    /**
     * Splits the object text on whitespace and rebuilds it inside html tags, adding <br /> once
     * the pending line reaches 40 characters. The check runs after a word is added, so a line can
     * run longer: 38 characters plus a 5-character word give a 43-character line, then the break.
     */
    public String getObiectInHTML() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("<html>");

        int lineLimit = 40;
        String[] words = obiect.split("\\s");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            result.append(word);
            if (result.toString().length() >= lineLimit) {
                result.append("<br />");
                sb2.append(result.toString());
                result.delete(0, result.toString().length());
            } else {
                result.append(" ");
            }
        }
       
        sb2.append(result.toString());
        sb2.append("</html>");
        return sb2.toString().trim();
   }
    
    /**
     * Example: 123/45/7 at current court 9 gives 123/45/7:9.
     */
    public String getNumarUnicDosar(){
        return getDescriereDosar()+":"+getInstitutieCurentaId();
    }


   
}
