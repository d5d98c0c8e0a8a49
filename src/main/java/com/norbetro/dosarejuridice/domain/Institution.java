package com.norbetro.dosarejuridice.domain;

import com.norbetro.dosarejuridice.business.Entity;

/**
 * Only the third constructor argument is kept as the name; the second is ignored.
 */
public final class Institution extends Entity {

    private String name;
    private int code;

    public Institution(int id, String name, String name2, int code) {
        this.name = name2;
        this.code = code;
        this.setId(id);
    }

    public final String getName() {
        return this.name;
    }

    public final int getCode() {
        return this.code;
    }
}
