/*
 * Both toast overloads, by string resource id or by text, pass straight to Logger.showToast, so
 * these calls and Logger's show the same short toasts.
 */
package com.ixdelin.mobile.module.common.util;

import android.content.Context;

import com.ixdelin.mobile.module.common.utils.Logger;

/**
 * Another name for Logger.showToast.
 */
public class ToastUtil {

    public static void showToast(Context context, int resId) {
        Logger.showToast(context, resId);
    }

    public static void showToast(Context context, String message) {
        Logger.showToast(context, message);
    }
}
