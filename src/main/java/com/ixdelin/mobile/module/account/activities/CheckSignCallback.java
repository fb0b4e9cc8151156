/*
 * Whether the member has signed in today: the sign button is then shown as done and disabled.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Receives the sign-state answer for MyPointsActivity and passes its "signed" flag on to
 * SignCallback.showSigned.
 */
class CheckSignCallback implements ResultCallback<ResponseBody> {
    final MyPointsActivity activity;

    CheckSignCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // optBoolean gives false when "signed" is missing or not a boolean, so showSigned then
            // gets false.
            SignCallback.showSigned(activity, new JSONObject(responseBody.string()).optBoolean("signed"));
        } catch (Exception e) {
            // A body that cannot be read or is not JSON is only logged, and showSigned is not
            // called at all.
            Logger.log("getCheckSign failed : " + e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.log("getCheckSign failed : " + throwable.getMessage());
    }
}
