package com.ixdelin.mobile.module.common.models;

import java.util.List;

/**
 * One page of a list answer: count is the number of matching records on the server, results the
 * records of this page.
 */
public class MaxResponse<T> {
    private int count;
    private List<T> results;

    public int getCount() {
        return count;
    }

    public List<T> getResults() {
        return results;
    }
}
