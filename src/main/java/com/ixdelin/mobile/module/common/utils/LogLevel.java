package com.ixdelin.mobile.module.common.utils;

/**
 * How much HttpLogInterceptor logs: NONE nothing, BASIC one line per request and per response.
 */
public enum LogLevel {
    NONE,
    BASIC
}
