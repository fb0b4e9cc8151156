package com.ixdelin.mobile.module.account.models;

import java.util.List;

/**
 * One page of reservations: count is the number on the server, results this page.
 */
public class ReserveOrderList {
    private int count;
    private List<ReserveOrder> results;

    public int getCount() {
        return count;
    }

    public List<ReserveOrder> getResults() {
        return results;
    }
}
