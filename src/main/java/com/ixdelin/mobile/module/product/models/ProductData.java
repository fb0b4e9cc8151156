/*
 * Mutable cart line: every field has a getter and a setter, except attrText, which has only a
 * setter, so a caller builds a line from a product and its chosen SKU and then changes count or
 * checked in place. CartManager writes the whole list as JSON on each change and treats id plus
 * customAttrKey as the identity of a line. When two lines share that pair, updateProduct and
 * removeProduct act on the first of them only. Implementing Serializable lets a line also pass
 * through Java serialization.
 */
package com.ixdelin.mobile.module.product.models;

import java.io.Serializable;

/**
 * One product line of the local cart: the product with the chosen SKU (customAttrKey, attrContent) and count. Prices are in cents.
 */
public class ProductData implements Serializable {

    /**
     * With customAttrKey this forms the pair CartManager compares when it looks a line up for
     * update or removal.
     */
    private String id;
    private String title;
    private long price;
    private long originalPrice;
    /**
     * Number of units on this line; CartManager stores whatever value is set, including zero or a
     * negative number, since nothing here checks it.
     */
    private int count;
    private String imageUrl;
    private String attrContent;
    private String attrText;
    /**
     * Key of the chosen attribute values; CartManager compares it through String.valueOf, so a
     * null key matches another line's null key and a product without attributes is still found.
     */
    private String customAttrKey;
    private String label;
    /**
     * Set to true by CartManager.addProduct, so a freshly added line starts ticked whatever the
     * caller set before.
     */
    private boolean checked;
    private boolean valid;
    private int stock;
    private int stockControl;
    private boolean integralExchangePermit;
    private int integralExchangeScale;
    private String freightId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAttrContent() {
        return attrContent;
    }

    public void setAttrContent(String attrContent) {
        this.attrContent = attrContent;
    }

    public void setAttrText(String attrText) {
        this.attrText = attrText;
    }

    public String getCustomAttrKey() {
        return customAttrKey;
    }

    public void setCustomAttrKey(String customAttrKey) {
        this.customAttrKey = customAttrKey;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStockControl() {
        return stockControl;
    }

    public void setStockControl(int stockControl) {
        this.stockControl = stockControl;
    }

    public boolean isIntegralExchangePermit() {
        return integralExchangePermit;
    }

    public void setIntegralExchangePermit(boolean integralExchangePermit) {
        this.integralExchangePermit = integralExchangePermit;
    }

    public int getIntegralExchangeScale() {
        return integralExchangeScale;
    }

    public void setIntegralExchangeScale(int integralExchangeScale) {
        this.integralExchangeScale = integralExchangeScale;
    }

    public String getFreightId() {
        return freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }
}
