package com.ixdelin.mobile.module.product.models;

/**
 * One slide of the home banner: a product, or else a category, shown by its banner image url.
 */
public class Banner {

    private String id;
    private String title;
    private String url;
    private boolean product;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isProduct() {
        return product;
    }
}
