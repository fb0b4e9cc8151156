package com.ixdelin.mobile.module.support.models;

/**
 * A member of the service staff as help/cu_service answers it; order, a number as text, is the
 * place in the list.
 */
public class CustomerService {

    private String icon;
    private String name;
    private String description;
    private String order;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOrder() {
        return order;
    }
}
