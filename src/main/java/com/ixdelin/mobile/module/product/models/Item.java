/*
 * Serializable data holder for one order line, with getters and setters for every field except
 * coverIcon, which only has a getter.
 */
package com.ixdelin.mobile.module.product.models;

import java.io.Serializable;

/**
 * One product line of an order. Prices are in cents.
 */
public class Item implements Serializable {

    private String title;
    /**
     * An int here, whereas FreightPost.Item carries the product id as a String.
     */
    private int productId;
    private int count;
    /**
     * Kept as long cents, e.g. 1999 for 19.99, so sums use whole numbers without floating-point
     * rounding.
     */
    private long price;
    private String customAttrKey;
    private String customAttrInfo;
    /**
     * Without a setter it can only be filled by deserialization or reflection.
     */
    private String coverIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getCustomAttrKey() {
        return customAttrKey;
    }

    public void setCustomAttrKey(String customAttrKey) {
        this.customAttrKey = customAttrKey;
    }

    public String getCustomAttrInfo() {
        return customAttrInfo;
    }

    public void setCustomAttrInfo(String customAttrInfo) {
        this.customAttrInfo = customAttrInfo;
    }

    public String getCoverIcon() {
        return coverIcon;
    }
}
