package com.ixdelin.mobile.module.product.models;

import java.util.List;

/**
 * One attribute of a product, such as a size, with the values it can take.
 */
public class CustomAttr {

    private String text;
    private List<ProductAttrValue> val;

    public String getText() {
        return text;
    }

    public List<ProductAttrValue> getVal() {
        return val;
    }
}
