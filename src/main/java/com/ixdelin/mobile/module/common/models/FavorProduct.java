package com.ixdelin.mobile.module.common.models;

/**
 * One favour record of a member; selfId is the record's own id, which removes it.
 */
public class FavorProduct {

    private String selfId;

    public String getSelfId() {
        return selfId;
    }
}
