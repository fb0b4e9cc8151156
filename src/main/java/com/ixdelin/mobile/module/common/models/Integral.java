package com.ixdelin.mobile.module.common.models;

/**
 * The points rule: integralBalance points pay one cent.
 */
public class Integral {
    private float integralBalance;

    public float getIntegralBalance() {
        return integralBalance;
    }
}
