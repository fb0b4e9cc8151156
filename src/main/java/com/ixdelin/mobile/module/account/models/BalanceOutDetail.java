package com.ixdelin.mobile.module.account.models;

import java.io.Serializable;

/**
 * One review step of a withdrawal: when it happened, its type (3 = refused) and the reason given.
 */
public class BalanceOutDetail implements Serializable {
    private String createdAt;
    private int type;
    private String reason;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }
}
