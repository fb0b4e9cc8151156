/*
 * Static helpers that look up the caller-named file with Context.getSharedPreferences in private
 * mode on every call, so no handle is cached. Writes use apply, which updates memory at once and
 * saves to disk in the background; getInt returns defValue when the key is absent.
 */
package com.ixdelin.mobile.module.product.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values of a preferences file named by the caller.
 */
public class PreferencesUtil {

    private static SharedPreferences getPreferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return getPreferences(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        getPreferences(context, file).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String file, String key, String value) {
        getPreferences(context, file).edit().putString(key, value).apply();
    }
}
