/*
 * Stand-in for the payment channels behind MLPayManager (the Alipay, WeChat Pay and UnionPay apps
 * and their billing services): no money moves. Each charge is kept in the list of charges and
 * answered unpaid; only test code sets paid to have charges answered paid.
 */
package com.ixdelin.mobile.stubs;

import java.util.ArrayList;
import java.util.List;

public final class BillingChannel {

    /**
     * Set by tests only.
     */
    public static volatile boolean paid;

    /**
     * Every charge asked for, as "channel:billNum:totalFee".
     */
    public static final List<String> charges = new ArrayList<>();

    private BillingChannel() {
    }

    /**
     * Charges totalFee cents for the bill on the channel ("alipay", "wechat" or "unionpay"); true
     * when the bill is paid.
     */
    public static synchronized boolean charge(String channel, String billNum, int totalFee) {
        charges.add(channel + ":" + billNum + ":" + totalFee);
        return paid;
    }
}
