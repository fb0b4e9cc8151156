package com.ixdelin.mobile.module.account.models;

import java.util.List;

/**
 * The distributors answer: count and results.
 */
public class DistributorList {
    private int count;
    private List<Distributor> results;

    public int getCount() {
        return count;
    }

    public List<Distributor> getResults() {
        return results;
    }
}
