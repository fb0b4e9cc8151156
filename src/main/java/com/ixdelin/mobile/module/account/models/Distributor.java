package com.ixdelin.mobile.module.account.models;

/**
 * A member the signed-in member brought in: name, avatar and the income earned through them.
 */
public class Distributor {
    private String name;
    private String icon;
    private int income;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIncome() {
        return income;
    }
}
