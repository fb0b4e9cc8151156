/*
 * Holds one delivery address as sent to and read from the address endpoints. Being Serializable
 * lets it travel in an Intent extra or a Bundle.
 */
package com.ixdelin.mobile.module.common.models;

import java.io.Serializable;

/**
 * A delivery address of the member: receiver, phone, the district's 6-digit zone code and the
 * street.
 */
public class Address implements Serializable {
    /**
     * id has no setter, so an Address built in code keeps a null id, and updateAddress would then
     * put that null into its path.
     */
    private String id;
    private String name;
    private String tel;
    private int zoneCode;
    private String street;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
