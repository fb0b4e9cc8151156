package com.ixdelin.mobile.module.account.models;

import java.io.Serializable;

/**
 * A reservation of the member: what, where and when, its state; payMoney is in hundredths.
 */
public class ReserveOrder implements Serializable {
    private String reserveId;
    private long payMoney;
    private String reserveName;
    private int state;
    private String storeName;
    private String reserveTime;

    public String getReserveId() {
        return reserveId;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public String getReserveName() {
        return reserveName;
    }

    /**
     * 1 waiting for payment, 2 paid, 3 done, 4 reviewed, 5 cancelled by the member, 6 cancelled by
     * the store.
     */
    public int getState() {
        return state;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getReserveTime() {
        return reserveTime;
    }
}
