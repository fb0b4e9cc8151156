package com.dalvomex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MLUtils {

    /**
     * Dates travel as ISO 8601 in UTC with milliseconds, e.g. 2016-05-04T08:30:00.000Z.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private static ImageLoader imageLoader;

    private MLUtils() {
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Null-safe: two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getString(JSONObject json) {
        return json.toString();
    }

    public static String getString(JSONArray json) {
        return json.toString();
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * @return the date, or null if the text is not in the SDK's date format
     */
    public static Date stringToDate(String text) {
        try {
            return dateFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date) {
        return dateFormat().format(date);
    }

    /**
     * One image loader for the process; images are kept in memory and answered on the main
     * thread.
     */
    public static synchronized ImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            Context app = context.getApplicationContext();
            imageLoader = new ImageLoader(Volleys.newRequestQueue(app, new Handler(Looper.getMainLooper())),
                    new LruBitmapCache(app));
        }
        return imageLoader;
    }
}
