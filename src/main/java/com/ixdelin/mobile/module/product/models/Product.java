/*
 * Read-only model of one product: every field is private with a getter and none has a setter, so
 * values come only from whatever fills the object from the server's answer. Prices are held as
 * long so cent amounts never lose precision. customService and detail carry text that callers
 * still have to parse or render, as their getters say. customAttr and customAttrs together
 * describe the choices a buyer makes and the SKUs those choices lead to.
 */
package com.ixdelin.mobile.module.product.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A product as the server sends it. Prices are in cents. customAttr lists the attributes and their
 * values (e.g. Size: S, L); customAttrs lists the SKUs, one per combination of values.
 */
public class Product {

    private String id;
    private String title;
    /**
     * Price in cents; originalPrice below uses the same unit, so the two can be compared or
     * subtracted directly.
     */
    private long price;
    private long originalPrice;
    private int stock;
    private int stockControl;
    private List<String> icons;
    private String coverIcon;
    private int subscript;
    private List<String> tag;
    private int commentNum;
    private int saleCount;
    private int baseSaleCount;
    private boolean integralExchangePermit;
    private int integralExchangeScale;
    private String freightId;
    private List<CustomAttr> customAttr;
    /**
     * Held as an ArrayList of ProductAttrs, whose equals matches on value texts or on value ids. A
     * probe ProductAttrs built from the buyer's choices can therefore find its SKU here with
     * indexOf, and the caller can then read that SKU's own price and stock.
     */
    private ArrayList<ProductAttrs> customAttrs;
    private String customService;
    private String description;
    private String detail;
    private String serialNumber;
    private boolean valid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getPrice() {
        return price;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public int getStockControl() {
        return stockControl;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public int getSubscript() {
        return subscript;
    }

    public List<String> getTag() {
        return tag;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getBaseSaleCount() {
        return baseSaleCount;
    }

    public boolean isIntegralExchangePermit() {
        return integralExchangePermit;
    }

    public int getIntegralExchangeScale() {
        return integralExchangeScale;
    }

    public String getFreightId() {
        return freightId;
    }

    public List<CustomAttr> getCustomAttr() {
        return customAttr;
    }

    public ArrayList<ProductAttrs> getCustomAttrs() {
        return customAttrs;
    }

    /**
     * JSON text of a TermsInfo array.
     */
    public String getCustomService() {
        return customService;
    }

    public String getDescription() {
        return description;
    }

    /**
     * HTML of the product's detail page.
     */
    public String getDetail() {
        return detail;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isValid() {
        return valid;
    }
}
