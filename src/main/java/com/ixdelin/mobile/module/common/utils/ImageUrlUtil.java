package com.ixdelin.mobile.module.common.utils;

/**
 * Image addresses as the server gives them: a path on the server becomes a full URL on the
 * server of ApiConfig.BASE_URL; a full URL stays as it is. buildUrl, formatUrl and getUrl are
 * other names for getImageUrl.
 */
public class ImageUrlUtil {

    public static String getImageUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = ApiConfig.BASE_URL;
        String server = base.substring(0, base.indexOf('/', base.indexOf("//") + 2) + 1);
        return server + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static String buildUrl(String url) {
        return getImageUrl(url);
    }

    public static String formatUrl(String url) {
        return getImageUrl(url);
    }

    public static String getUrl(String url) {
        return getImageUrl(url);
    }
}
