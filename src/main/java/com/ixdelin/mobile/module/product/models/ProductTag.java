package com.ixdelin.mobile.module.product.models;

/**
 * A tag products carry; selected marks it for the search filter.
 */
public class ProductTag {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
