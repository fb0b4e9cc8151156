package com.dalvomex;

import java.util.Map;

/**
 * One bill to pay: what it is for, its number, the fee in cents, the caller's extras and the
 * channel to pay through.
 */
public class MLPayParam {

    public enum Channel {
        WECHAT_APP, ALIPAY_APP, UNION_APP
    }

    private String subject;
    private String billNum;
    private int totalFee;
    private Map<String, Object> extras;
    private Channel channel;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }
}
