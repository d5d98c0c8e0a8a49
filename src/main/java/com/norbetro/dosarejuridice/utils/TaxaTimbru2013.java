package com.norbetro.dosarejuridice.utils;

public class TaxaTimbru2013 {

    public static void main(String[] args) {
        double[] taxa = new double[3];

        // Rounding gives 3203, so the base fee is 32.03.
        double taxaFinala = Math.round(3202.5599999999995) / 100.0;
        taxa[0] = taxaFinala;

        // additional fee: half of the base fee, at least 100
        double taxaAditionala1 = Math.round(taxaFinala / 2.0 * 100.0) / 100.0;
        // Half of 32.03 is about 16, below the floor, so this fee becomes 100.0.
        if (taxaAditionala1 < 100.0) {
            taxaAditionala1 = 100.0;
        }
        taxa[1] = taxaAditionala1;

        // second additional fee: half of the base fee, at least 20
        double taxaAditionala2 = Math.round(taxaFinala / 2.0 * 100.0) / 100.0;
        // The same half of about 16 is under 20, so this fee becomes 20.0.
        if (taxaAditionala2 < 20.0) {
            taxaAditionala2 = 20.0;
        }
        taxa[2] = taxaAditionala2;

        for (double taxaForLoop : taxa) {
            System.err.println(taxaForLoop);
        }
    }

}
