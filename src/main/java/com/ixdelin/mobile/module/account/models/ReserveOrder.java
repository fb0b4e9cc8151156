package com.ixdelin.mobile.module.account.models;

import java.io.Serializable;

/**
 * A reservation of the member; payMoney is in hundredths.
 */
public class ReserveOrder implements Serializable {
    private String reserveId;
    private long payMoney;
    private String reserveName;

    public String getReserveId() {
        return reserveId;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public String getReserveName() {
        return reserveName;
    }
}
