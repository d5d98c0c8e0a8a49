/*
 * Runs one filtered case search in the background and shows the outcome in the Swing label, list
 * and button given to the constructor. The five filter strings go to CaseSearchClient.searchCases.
 * A non-empty result fills the list and reports the count; an empty one sets a notice and opens a
 * warning dialog.
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.search.CaseSearchClient;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;

public final class CautareFiltrataThread extends Worker {

    /**
     * The filters are passed on unchanged, in the order party, case number, institution, start
     * date, stop date.
     */
    private String dataStart;
    private String dataStop;
    private String institutie;
    private String parte;
    private String nrDosar;
    private JLabel etichetaRezultat;
    private JList listaRezultate;
    private JButton butonCauta;

    public CautareFiltrataThread(String dataStart, String dataStop, String institutie,
            String parte, String nrDosar, JLabel etichetaRezultat, JList listaRezultate,
            JButton butonCauta) {
        this.dataStart = dataStart;
        this.dataStop = dataStop;
        this.institutie = institutie;
        this.parte = parte;
        this.nrDosar = nrDosar;
        this.etichetaRezultat = etichetaRezultat;
        this.listaRezultate = listaRezultate;
        this.butonCauta = butonCauta;
    }

    @Override
    public final void run() {
        System.err.println("np " + dataStart);
        Vector searchResult;
        if (!(searchResult = CaseSearchClient.searchCases(parte, nrDosar, institutie, dataStart, dataStop)).isEmpty()) {
            listaRezultate.setListData(searchResult);
            // The noun follows the count: 1 gives "Am găsit 1 dosar", 3 gives "Am găsit 3 dosare".
            etichetaRezultat.setText("Am g\u0103sit " + searchResult.size() + " " + (searchResult.size() > 1 ? "dosare" : "dosar"));
        } else {
            etichetaRezultat.setText("Nu am g\u0103sit date");
            JOptionPane.showMessageDialog(null, "Nu am g\u0103sit date. V\u0103 rug\u0103m \u00eencerca\u0163i din nou folosind\naceia\u015fi termeni de c\u0103utare \u015fi ad\u0103ug\u00e2nd mai multe filtre.\n", "Informa\u0163ii c\u0103utare", JOptionPane.WARNING_MESSAGE);
        }
        // Reached on both branches, so the button is enabled again whether or not anything was
        // found.
        butonCauta.setEnabled(true);
    }
}
