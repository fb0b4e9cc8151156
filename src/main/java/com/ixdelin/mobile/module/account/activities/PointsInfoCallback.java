/*
 * How much balance (hundredths) the member's points can be exchanged for; shown on the screen.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class PointsInfoCallback implements ResultCallback<ResponseBody> {
    final ExchangePointsActivity activity;

    PointsInfoCallback(ExchangePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // The body is parsed as JSON and its balance field must be present. Bad JSON or a
            // missing field throws, the exception is caught below, and showExchangeInfo is not
            // called.
            activity.points = new JSONObject(responseBody.string()).getLong("balance");
            activity.showExchangeInfo();
        } catch (Exception e) {
            Logger.log("getExchangeBalance failed : " + e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Failures are only logged, so the screen keeps whatever it showed before.
        Logger.log("getExchangeBalance failed : " + throwable.getMessage());
    }
}
