/*
 * Looks up billing data for a number through CompanyFetcher away from the calling thread and
 * stores it. It then runs the owner, which reads the data with getResult().
 */
package com.norbetro.dosarejuridice.threads;

import com.norbetro.dosarejuridice.business.CompanyFetcher;
import com.norbetro.dosarejuridice.business.Worker;
import com.norbetro.dosarejuridice.domain.BillingData;

public final class LoadDosarThread extends Worker {

    private String numar;
    private BillingData dosarGasit = null;

    public LoadDosarThread(String numar) {
        this.numar = numar;
    }

    @Override
    public final void run() {
        CompanyFetcher fetcher = new CompanyFetcher(numar);
        dosarGasit = fetcher.lookup();
        getOwner().run();
    }

    /**
     * Null until run has finished the lookup.
     */
    public final BillingData getResult() {
        return dosarGasit;
    }
}
