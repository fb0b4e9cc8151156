package com.ixdelin.mobile.module.product.models;

/**
 * A review of a product. score runs from 1 to 5; createdAt is in milliseconds. A new review is
 * posted with its productId, score and content.
 */
public class Comment {

    private String productId;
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
