package com.norbetro.dosarejuridice.business;

/**
 * Checks the form of an e-mail address: a name, "@", and a domain with at least one dot.
 */
public final class EmailValidator {

    /**
     * Null is invalid and surrounding spaces are ignored. The last domain label needs two or more
     * letters.
     */
    public boolean isValid(String email) {
        return email != null && email.trim().matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }
}
