package com.ixdelin.mobile.module.account.models;

/**
 * A member the signed-in member brought in, with the income earned through them.
 */
public class Distributor {
    private int income;

    public int getIncome() {
        return income;
    }
}
