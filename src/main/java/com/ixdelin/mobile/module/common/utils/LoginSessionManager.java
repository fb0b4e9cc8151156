package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in member: the member JSON the server answers at sign-in, kept whole in
 * SharedPreferences. Its fields are read by name ("id", "sessionToken", "phone", "balance",
 * "integral", "discount", "defaultAddressId", "clientId", ...). With nothing stored, nobody is
 * signed in.
 * getUserValue and getUserField are other names for getValue; needsSignIn for isNotLoggedIn;
 * setValue for putUserValue.
 */
public class LoginSessionManager {
    private static final String PREFS_NAME = "login_session";
    private static final String KEY_USER = "user";

    private static LoginSessionManager instance;

    public static synchronized LoginSessionManager getInstance() {
        if (instance == null) {
            instance = new LoginSessionManager();
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the sign-in answer as the member JSON; throws if it is not a JSON object.
     */
    public void saveLoginData(Context context, String data) throws JSONException {
        saveUserJson(context, new JSONObject(data));
    }

    public void saveUserJson(Context context, JSONObject user) {
        getPreferences(context).edit().putString(KEY_USER, user.toString()).apply();
    }

    /**
     * A copy of the stored member JSON; an empty object when nobody is signed in.
     */
    public JSONObject getUserJson(Context context) {
        String user = getPreferences(context).getString(KEY_USER, null);
        if (user != null) {
            try {
                return new JSONObject(user);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * A field of the member JSON, or null. Whole numbers come back as Integer (Long when large).
     */
    public Object getValue(Context context, String key) {
        return getUserJson(context).opt(key);
    }

    public Object getUserValue(Context context, String key) {
        return getValue(context, key);
    }

    public Object getUserField(Context context, String key) {
        return getValue(context, key);
    }

    public void putUserValue(Context context, String key, Object value) {
        JSONObject user = getUserJson(context);
        try {
            user.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveUserJson(context, user);
    }

    public void setValue(Context context, String key, Object value) {
        putUserValue(context, key, value);
    }

    public void clearSession(Context context) {
        getPreferences(context).edit().remove(KEY_USER).apply();
    }

    public String getUserId(Context context) {
        return getUserJson(context).optString("id");
    }

    /**
     * The session token the server gave at sign-in; "" when nobody is signed in.
     */
    public String getSessionToken(Context context) {
        return getUserJson(context).optString("sessionToken");
    }

    public String getClientId(Context context) {
        return getUserJson(context).optString("clientId");
    }

    /**
     * The signed-in member's IM client id, kept with the member JSON.
     */
    public void setClientId(Context context, String clientId) {
        putUserValue(context, "clientId", clientId);
    }

    public String getDefaultAddressId(Context context) {
        return getUserJson(context).optString("defaultAddressId");
    }

    /**
     * The member's price rate in percent; 100 (no discount) when none is stored.
     */
    public int getDiscount(Context context) {
        return getUserJson(context).optInt("discount", 100);
    }

    public boolean isNotLoggedIn(Context context) {
        return TextUtils.isEmpty(getUserId(context));
    }

    public boolean needsSignIn(Context context) {
        return isNotLoggedIn(context);
    }
}
