/*
 * Carries a client's billing details: the seven fields from the CUI to the phone are set by the
 * constructor, while the e-mail, subscription type and person type are set afterwards and stay
 * null or 0 until then. Several getters are second names for the same field: getNumeClient and
 * getDescription both return the description, getCodUnic returns the CUI, getAdresa the street,
 * getOras the city and getJudet the county.
 */
package com.norbetro.dosarejuridice.domain;

/**
 * Billing data of a client: a company found by its CIF, or what the invoice form holds.
 */
public final class BillingData {

    private String cui;
    private String regCode;
    private String description;
    private String street;
    private String city;
    private String county;
    private String phone;
    private String email;
    /**
     * 0 until setSubscriptionType runs; read back through getTipAbonament.
     */
    private int subscriptionType;
    /**
     * 0 until setType runs; read back through getTipPersoana.
     */
    private int type;

    public BillingData(String cui, String regCode, String description, String street, String city, String county, String phone) {
        this.cui = cui;
        this.regCode = regCode;
        this.description = description;
        this.street = street;
        this.city = city;
        this.county = county;
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public int getTipAbonament() {
        return subscriptionType;
    }

    public String getNumeClient() {
        return description;
    }

    public int getTipPersoana() {
        return type;
    }

    public String getCodUnic() {
        return cui;
    }

    public String getAdresa() {
        return street;
    }

    public String getOras() {
        return city;
    }

    public String getJudet() {
        return county;
    }

    public String getEmail() {
        return email;
    }
}
