package com.ixdelin.mobile.module.account.models;

/**
 * One change of the member's points: the change (negative when spent), what it was for ("sign",
 * "exchange", "register", "purchase", ...) and when, in epoch milliseconds.
 */
public class PointDetail {
    private long integral;
    private String type;
    private long createdAt;

    public long getIntegral() {
        return integral;
    }

    public String getType() {
        return type;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
