package com.ixdelin.mobile.module.common.widget.wheel.model;

/**
 * A province of the area database: its row id, name and 6-digit zone code.
 */
public class ProvinceModel {

    public int id;
    public String name;
    public String code;
}
