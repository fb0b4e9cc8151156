package com.ixdelin.mobile.module.order.models;

import java.util.List;

/**
 * The carrier's answer for one parcel: the express company code, the delivery state (0 on the
 * way, 3 signed for) and the tracking records, newest first.
 */
public class ExpressInfo {

    private String com;
    private int state;
    private List<Trace> data;

    public String getCom() {
        return com;
    }

    public int getState() {
        return state;
    }

    public List<Trace> getData() {
        return data;
    }

    /**
     * One tracking record: when, where and the parcel's status then.
     */
    public static class Trace {
        private String time;
        private String context;
        private String status;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }

        public String getStatus() {
            return status;
        }
    }
}
