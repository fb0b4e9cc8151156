package com.ixdelin.mobile.module.product.models;

import java.util.ArrayList;

/**
 * One SKU of a product: the chosen value of each attribute (attrs, as text) and their ids, with the
 * SKU's own price (cents) and stock.
 */
public class ProductAttrs {

    private ArrayList<String> attrs = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private long price;
    private int stock;

    /**
     * Adds the value text and the value id of one more attribute.
     */
    public void addAttr(String attr, String id) {
        attrs.add(attr);
        ids.add(id);
    }

    public ArrayList<String> getAttrs() {
        return attrs;
    }

    public void setAttrs(ArrayList<String> attrs) {
        this.attrs = attrs;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public long getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Two SKUs are the same combination when their value texts, or their value ids, are equal in
     * order. A probe built from texts alone or from ids alone thus finds its SKU with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductAttrs)) {
            return false;
        }
        ProductAttrs other = (ProductAttrs) o;
        return attrs.equals(other.attrs) || (!ids.isEmpty() && ids.equals(other.ids));
    }
}
