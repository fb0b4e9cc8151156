package com.ixdelin.mobile.module.account.models;

import java.util.List;

/**
 * A member attribute the app asks for besides the account itself. type 1 is a single choice and
 * type 2 a multiple choice among options; any other type is free text.
 */
public class CustomAttr {
    private String id;
    private String name;
    private int type;
    private List<String> options;
    private boolean isRequired;
    private boolean isModifiable;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isModifiable() {
        return isModifiable;
    }
}
