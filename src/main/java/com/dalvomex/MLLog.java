/*
 * Static wrappers over android.util.Log that take an explicit tag.
 */
package com.dalvomex;

import android.util.Log;

/**
 * The SDK's log, written to the Android log.
 */
public final class MLLog {

    private MLLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        // String.valueOf turns a null exception message into "null" text.
        Log.e(tag, String.valueOf(tr.getMessage()), tr);
    }
}
