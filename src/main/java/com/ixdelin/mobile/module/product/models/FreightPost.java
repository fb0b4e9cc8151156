package com.ixdelin.mobile.module.product.models;

import java.util.List;

/**
 * Body of a freight fee request: the express company, the receiver's zone code and the products.
 */
public class FreightPost {

    private int express;
    private int zoneCode;
    private List<Item> items;

    public void setExpress(int express) {
        this.express = express;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One product of the request and how many of it.
     */
    public static class Item {

        private int count;
        private String productId;

        public void setCount(int count) {
            this.count = count;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
