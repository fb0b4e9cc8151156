package com.ixdelin.mobile.module.product.models;

/**
 * One value of a CustomAttr. Its id is what a SKU's ids and a cart item's attribute key hold.
 */
public class ProductAttrValue {

    private String id;
    private String val;

    public String getVal() {
        return val;
    }
}
