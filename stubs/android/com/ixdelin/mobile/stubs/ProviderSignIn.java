/*
 * Stand-in for the QQ, WeChat and Weibo sign-in SDKs: instead of switching to the provider's app,
 * it signs the device's one account at that provider in at once. The account is made on first use
 * and kept in SharedPreferences. It hands back what the SDK would: QQ the openid and a new access
 * token, Weibo the uid and a new access token, WeChat an authorization code (here the account's id,
 * which the provider's server, in tests the stub server's ProviderRoutes, exchanges for a token and
 * the openid).
 */
package com.ixdelin.mobile.stubs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderSignIn {

    public interface Listener {
        /**
         * authData: QQ {"openid", "access_token"}, WeChat {"code"}, Weibo {"uid", "access_token"}.
         */
        void onSignedIn(JSONObject authData);

        void onFailed();
    }

    private ProviderSignIn() {
    }

    /**
     * provider is "qq", "wechat" or "weibo"; appId the app's id at that provider.
     */
    public static void signIn(Context context, String provider, String appId, Listener listener) {
        SharedPreferences preferences = context.getSharedPreferences("provider_sign_in", Context.MODE_PRIVATE);
        String key = provider + ":" + appId;
        String accountId = preferences.getString(key, null);
        if (accountId == null) {
            accountId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, accountId).apply();
        }
        JSONObject authData = new JSONObject();
        try {
            if ("wechat".equals(provider)) {
                authData.put("code", accountId);
            } else {
                authData.put("qq".equals(provider) ? "openid" : "uid", accountId);
                authData.put("access_token", UUID.randomUUID().toString());
            }
        } catch (JSONException e) {
            listener.onFailed();
            return;
        }
        listener.onSignedIn(authData);
    }
}
