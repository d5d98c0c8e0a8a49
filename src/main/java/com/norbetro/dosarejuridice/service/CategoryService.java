/*
 * Looks up case categories through its own CaseCategoryDao, either by id with a cast to
 * Categoriecaz, or by name, returned as the DAO gives it.
 */
package com.norbetro.dosarejuridice.service;

import com.norbetro.dosarejuridice.dao.CaseCategoryDao;
import com.norbetro.dosarejuridice.domain.Categoriecaz;

public final class CategoryService {
    
    private CaseCategoryDao dao = new CaseCategoryDao();
    
    protected CategoryService() {}
    
    public final Categoriecaz getById(final int categoryId) { return (Categoriecaz) dao.findById(categoryId); }
    
    public final Categoriecaz getByName(final String name) { return dao.findByName(name); }
    
}
