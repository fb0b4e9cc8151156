/*
 * Static helpers that write debug lines under one fixed tag and show short toasts. Each toast and
 * showMessage overload forwards to the matching showToast, by resource id or by text.
 */
package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Debug log and short toasts. toast and showMessage are other names for showToast.
 */
public class Logger {
    private static final String TAG = "ixdelin";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.d(TAG, String.valueOf(message));
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toast(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }
}
