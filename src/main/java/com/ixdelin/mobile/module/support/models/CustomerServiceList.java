/*
 * Has no field for the count, so only the results array of the page is kept.
 */
package com.ixdelin.mobile.module.support.models;

import java.util.List;

/**
 * One page of help/cu_service: {"count":..,"results":[...]}.
 */
public class CustomerServiceList {

    private List<CustomerService> results;

    public List<CustomerService> getResults() {
        return results;
    }
}
