/*
 * Base for store purchase receipts: each subclass supplies a platform name and its receipt JSON,
 * and toJson wraps them as the platform plus the receipt text encoded in Base64.
 */
package com.dalvomex;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MLReceipt {

    public static final String PLATFORM_AMAZON_STORE = "Amazon";
    public static final String PLATFORM_GOOGLE_PLAY = "GooglePlay";

    abstract JSONObject getReceiptData();

    abstract String getPlatform();

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            MLLog.i("ML[MLReceipt]",getReceiptData().toString());
            json.put("platform", getPlatform());
            json.put(
                    "receipt",
                    Base64.encodeToString(getReceiptData().toString().getBytes(), Base64.DEFAULT));
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers see no checked exception.
            throw new RuntimeException(e);
        }
        return json;
    }
}
