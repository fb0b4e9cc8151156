/*
 * Builds the HTTP header maps sent with requests. Each map carries the app id, a timestamped MD5
 * request signature and a User-Agent of app name, app version, device type and OS version joined
 * by slashes. The session token header comes either from an explicit argument or from the current
 * user, and it is left out when the token is null or empty.
 */
package com.dalvomex;

import android.content.Context;
import android.text.TextUtils;

import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.Md5;

import java.util.HashMap;
import java.util.Map;

public abstract class MLHeaders {

    public static Map<String, String> defaultHeaders() {
        return buildHeaders(true);
    }


    /**
     * Uses the token the caller passes instead of the current user's token; a null or empty token
     * means no session header.
     */
    public static Map<String, String> headersWithSession(String sessionToken) {
        Map<String, String> headers = new HashMap<String, String>();
        putAppSignature(headers, DalvoMex.getApplicationId(), DalvoMex.getAppKey());
        if (!TextUtils.isEmpty(sessionToken)) {
            putSessionToken(headers, sessionToken);
        }
        Context context = DalvoMex.getApplicationContext();
        String userAgent = String.format("%s/%s/%s/%s",
                ManifestInfo.getAppName(context),
                ManifestInfo.getAppVersion(context),
                DeviceInfo.getDeviceType(), DeviceInfo.getOSVersion());
        headers.put("User-Agent", userAgent);
        return headers;
    }


    public static Map<String, String> buildHeaders(boolean putSessionToken) {
        Map<String, String> headers = new HashMap<String, String>();
        putAppSignature(headers, DalvoMex.getApplicationId(), DalvoMex.getAppKey());
        if (putSessionToken) {
            // A null token is skipped here, and putSessionToken also drops an empty one.
            String token = MLUser.getCurrentSessionToken();
            if (token != null) putSessionToken(headers, token);
        }
        Context context = DalvoMex.getApplicationContext();
        String userAgent = String.format("%s/%s/%s/%s",
                ManifestInfo.getAppName(context),
                ManifestInfo.getAppVersion(context),
                DeviceInfo.getDeviceType(), DeviceInfo.getOSVersion());
        headers.put("User-Agent", userAgent);
        return headers;
    }


    public static void putSessionToken(Map<String, String> headers, String token) {
        if (!TextUtils.isEmpty(token)) {
            headers.put("X-ML-Session-Token", token);
        }
    }


    static void putAppSignature(Map<String, String> headers, String appId, String appKey) {
        // A fresh timestamp is taken on every call, so two maps built at different moments carry
        // different signatures.
        long timestamp = System.currentTimeMillis();
        // The signature is the MD5 of the timestamp followed by the key, then a comma and the same
        // timestamp in plain form; a timestamp of 1000 and key "k" give md5("1000k") + ",1000".
        String sign = Md5.encode(timestamp + appKey) + "," + timestamp;
        headers.put("X-ML-AppId", appId);
        headers.put("X-ML-Request-Sign", sign);
    }
}
