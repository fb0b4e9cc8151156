package com.ixdelin.mobile.module.account.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One balance record. Amounts are in hundredths; useType "01" top-up, "02" withdrawal, "03" from
 * points, "04" purchase, "05" refund. A withdrawal carries its review steps in amaMemberAuditCash.
 */
public class BalanceDetail implements Serializable {
    private String useType;
    private long useBalance;
    private long surplusBalance;
    private String channelType;
    private long createdAt;
    private String accountOrderNumber;
    private ArrayList<BalanceOutDetail> amaMemberAuditCash;

    public String getUseType() {
        return useType;
    }

    public long getUseBalance() {
        return useBalance;
    }

    public long getSurplusBalance() {
        return surplusBalance;
    }

    public String getChannelType() {
        return channelType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getAccountOrderNumber() {
        return accountOrderNumber;
    }

    public ArrayList<BalanceOutDetail> getAmaMemberAuditCash() {
        return amaMemberAuditCash;
    }
}
