/*
 * Serializable data holder for an order, with setters for what the client fills in and getters for
 * what it reads back; several fields have only one of the two. Serializing it also serializes
 * createdAt and the items, so Date and Item must stay Serializable, as they are.
 */
package com.ixdelin.mobile.module.product.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An order of one freight group, as posted and as the server returns it. Money is in cents; orderStatus runs 1 (unpaid) to 7, 10 when deleted. A shipped order names its express company code and tracking number.
 */
public class Order implements Serializable {

    /**
     * id, billNum and createdAt have getters only, so they are filled only by deserialization,
     * never by the client.
     */
    private String id;
    private String billNum;
    private Date createdAt;
    /**
     * Unlike the other server-side fields it has a setter, so its value can change on a held
     * instance.
     */
    private int orderStatus;
    private int payMethod;
    private long total;
    /**
     * realPrice and freightFee are read-only here, while total can also be set.
     */
    private long realPrice;
    private long freightFee;
    /**
     * integral is write-only here: it is set before posting and never read back through this
     * class.
     */
    private int integral;
    private float integralActualFee;
    /**
     * express is an int the client sets, distinct from the String expressCompanyCode that only has
     * a getter.
     */
    private int express;
    private List<Item> items;
    /**
     * remarks and the three receipt fields have both getter and setter, so they can be set and
     * read back on the same instance.
     */
    private String remarks;
    private String receiptType;
    private String receiptHeading;
    private String receiptContent;
    /**
     * receiverAddressId is write-only, while name, tel and street below are read-only; zoneCode
     * has both.
     */
    private int receiverAddressId;
    private int zoneCode;
    private String name;
    private String tel;
    private String street;
    private String expressCompanyCode;
    private String expressNum;

    public String getId() {
        return id;
    }

    public String getBillNum() {
        return billNum;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public long getFreightFee() {
        return freightFee;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public float getIntegralActualFee() {
        return integralActualFee;
    }

    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getReceiptHeading() {
        return receiptHeading;
    }

    public void setReceiptHeading(String receiptHeading) {
        this.receiptHeading = receiptHeading;
    }

    public String getReceiptContent() {
        return receiptContent;
    }

    public void setReceiptContent(String receiptContent) {
        this.receiptContent = receiptContent;
    }

    public void setReceiverAddressId(int receiverAddressId) {
        this.receiverAddressId = receiverAddressId;
    }

    public int getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getStreet() {
        return street;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public String getExpressNum() {
        return expressNum;
    }
}
