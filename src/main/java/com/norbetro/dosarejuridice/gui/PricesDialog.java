/*
 * Shows a single-selection list of subscriptions drawn by CartItemCellRenderer in a fixed-size
 * window. The list is created empty; a controller fills its model and listens for the choice
 * through getProductList.
 */
package com.norbetro.dosarejuridice.gui;

import com.norbetro.dosarejuridice.render.CartItemCellRenderer;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * The price list: one subscription a row; SubscriptionListController fills it and opens the
 * billing form for the one chosen.
 */
public final class PricesDialog extends JDialog {

    /**
     * Only reachable through getProductList; the dialog adds no listener of its own.
     */
    private JList productList;

    public PricesDialog() {
        productList = new JList();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        productList.setCellRenderer(new CartItemCellRenderer());
        productList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With fixed 300×40 cells and four visible rows, pack sizes the scroll viewport to about
        // 300×160 pixels, and resizing is off.
        productList.setFixedCellWidth(300);
        productList.setFixedCellHeight(40);
        productList.setVisibleRowCount(4);
        getContentPane().add(new JScrollPane(productList));
        pack();
    }

    public JList getProductList() {
        return productList;
    }
}
