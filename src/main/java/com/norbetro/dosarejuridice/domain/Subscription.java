package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * A subscription on sale, with its name and its price in EUR.
 * Only the third constructor argument is kept as the name; the second is ignored.
 */
public final class Subscription extends Entity {

    private String name;
    private int price;

    /**
     * The id goes to the entity id through setId. The price is a whole number.
     */
    public Subscription(int id, String code, String name, int price) {
        this.name = name;
        this.price = price;
        this.setId(id);
    }

    public final String getName() {
        return this.name;
    }

    public final int getPrice() {
        return this.price;
    }
}
