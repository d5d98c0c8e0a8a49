/*
 * Prints a three-element array to standard error: 10.0 (1000 rounded, divided by 100), then two
 * 0.0 defaults.
 */
package com.norbetro.dosarejuridice.utils;

public class TaxaTimbru1997 {

    public static void main(String[] args) {
        double[] taxa = new double[3];
        taxa[0] = Math.round(1000.0) / 100.0;

        for (double taxaForLoop : taxa) {
            System.err.println(taxaForLoop);
        }
    }

}
