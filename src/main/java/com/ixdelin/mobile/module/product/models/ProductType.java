package com.ixdelin.mobile.module.product.models;

/**
 * A product category. The all-categories entry stands for the full category list.
 */
public class ProductType {

    private String id;
    private String title;
    private String icon;
    private boolean allCategory;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isAllCategory() {
        return allCategory;
    }
}
