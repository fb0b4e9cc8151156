package com.ixdelin.mobile.module.common.models;

/**
 * One favour record of a member; selfId is the record's own id, which removes it, and favorId the
 * favoured object's. A favoured product (resultList.produceResults) comes in the same shape: id,
 * title, price (hundredths), coverIcon and whether it is still on sale (valid).
 */
public class FavorProduct {

    private String selfId;
    private String favorId;
    private String id;
    private String title;
    private long price;
    private String coverIcon;
    private boolean valid;

    public String getSelfId() {
        return selfId;
    }

    public String getFavorId() {
        return favorId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getPrice() {
        return price;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public boolean isValid() {
        return valid;
    }
}
