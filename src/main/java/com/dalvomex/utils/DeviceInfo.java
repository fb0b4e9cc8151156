/*
 * Answers facts about the device, its locale and its connectivity from Build, secure settings, the
 * default Locale and system services. Text values pass through nonNull, so a missing platform
 * value becomes an empty string. getMACAddress answers null when the permission, the Wi-Fi service
 * or the connection info is missing. The locale getters read the process default each time they
 * are called.
 */
package com.dalvomex.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Facts about the device. The text getters never return null, except getMACAddress.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getDeviceModel() {
        return nonNull(Build.MODEL);
    }

    public static String getDeviceName() {
        return nonNull(Build.DEVICE);
    }

    public static String getOSVersion() {
        return nonNull(Build.VERSION.RELEASE);
    }

    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from the secure settings and answers an empty string when it is absent.
        return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * e.g. "en"
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The country, e.g. "US".
     */
    public static String getNational() {
        return Locale.getDefault().getCountry();
    }

    /**
     * e.g. "en_US"
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a telephony service gets an empty carrier name rather than null.
        return tm == null ? "" : nonNull(tm.getNetworkOperatorName());
    }

    /**
     * @return the Wi-Fi MAC address, or null without the ACCESS_WIFI_STATE permission
     */
    public static String getMACAddress(Context context) {
        // The permission is checked first, because reading the Wi-Fi connection info needs
        // ACCESS_WIFI_STATE.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    public static boolean isTabletDevice(Context context) {
        // Keeps only the screen-size bits of screenLayout. Large and extra-large screens count as
        // tablets, and small and normal screens do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Answers true only when there is an active network that reports itself connected. A
        // missing service or no active network gives false.
        return info != null && info.isConnected();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
