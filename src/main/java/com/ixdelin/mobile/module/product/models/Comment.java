package com.ixdelin.mobile.module.product.models;

/**
 * A review of a product. score runs from 1 to 5; createdAt is in milliseconds.
 */
public class Comment {

    private float score;
    private String userName;
    private String content;
    private long createdAt;

    public float getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
