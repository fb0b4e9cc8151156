package com.ixdelin.mobile.module.common.widget.wheel.model;

/**
 * A district of the area database: its row id, name and 6-digit zone code.
 */
public class DistrictModel {

    public int id;
    public String name;
    public String code;
}
