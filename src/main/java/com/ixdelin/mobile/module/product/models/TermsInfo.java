package com.ixdelin.mobile.module.product.models;

/**
 * One service term shown on the product detail screen.
 */
public class TermsInfo {

    private String title;

    public String getTitle() {
        return title;
    }
}
