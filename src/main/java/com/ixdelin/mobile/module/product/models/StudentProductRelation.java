package com.ixdelin.mobile.module.product.models;

/**
 * The favour relation of the signed-in member to a product.
 */
public class StudentProductRelation {

    private String id;
    private boolean favor;

    public String getId() {
        return id;
    }

    public boolean isFavor() {
        return favor;
    }
}
