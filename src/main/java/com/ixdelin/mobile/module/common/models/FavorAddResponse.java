package com.ixdelin.mobile.module.common.models;

/**
 * The favour record the server created.
 */
public class FavorAddResponse {

    private String id;

    public String getId() {
        return id;
    }
}
