/*
 * The member as the server now holds it (balance and points after an exchange), merged into the
 * session member.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Holds only a Context, which is used to read and save the session member.
 */
class UserInfoCallback implements ResultCallback<ResponseBody> {
    final Context activity;

    UserInfoCallback(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject member = new JSONObject(responseBody.string());
            JSONObject user = LoginSessionManager.getInstance().getUserJson(activity);
            // Each top-level key in the reply overwrites the session value of the same name, and
            // keys missing from the reply keep their stored values; for example, {points:5}
            // changes only points.
            for (Iterator<String> keys = member.keys(); keys.hasNext(); ) {
                String key = keys.next();
                user.put(key, member.get(key));
            }
            // The member is saved only after the whole merge, so a parse failure leaves the stored
            // member unchanged.
            LoginSessionManager.getInstance().saveUserJson(activity, user);
        } catch (Exception e) {
            Logger.log("getUser failed : " + e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.log("getUser failed : " + throwable.getMessage());
    }
}
