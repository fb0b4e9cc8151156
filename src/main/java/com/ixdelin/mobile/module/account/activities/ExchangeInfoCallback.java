/*
 * Keeps the points rules the server describes, shown by the describe link.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class ExchangeInfoCallback implements ResultCallback<ResponseBody> {
    final MyPointsActivity activity;

    ExchangeInfoCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            activity.extraInfo = new JSONObject(responseBody.string()).optString("integralDec");
        } catch (Exception e) {
            Logger.log("getIntegralDec failed : " + e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.log("getIntegralDec failed : " + throwable.getMessage());
    }
}
