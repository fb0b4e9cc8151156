package com.ixdelin.mobile.module.product.adapter;

/**
 * Freight of one order group: the fee in cents and the express company, -1 until an address has
 * been priced.
 */
public class ExpressInfo {
    public int fee;
    public int express;

    public ExpressInfo(int fee, int express) {
        this.fee = fee;
        this.express = express;
    }
}
