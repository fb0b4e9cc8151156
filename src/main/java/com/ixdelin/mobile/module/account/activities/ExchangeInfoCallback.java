/*
 * Keeps the points rule the server gives (integralBalance points pay one cent) as the text the
 * describe link shows.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * Turns the server's points rule into the text that MyPointsActivity keeps in extraInfo.
 */
class ExchangeInfoCallback implements ResultCallback<ResponseBody> {
    final MyPointsActivity activity;

    ExchangeInfoCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // getDouble throws when integralBalance is missing or not a number, and extraInfo is
            // then left unchanged.
            double perCent = new JSONObject(responseBody.string()).getDouble("integralBalance");
            // The value is multiplied by 100 and printed with at most two decimals and no trailing
            // zeros: 0.5 gives "50", and 0.0123 gives "1.23".
            activity.extraInfo = activity.getString(R.string.activity_my_points_rule, new DecimalFormat("0.##").format(perCent * 100));
        } catch (Exception e) {
            Logger.log("getIntegralDec failed : " + e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed request is only logged, and extraInfo keeps its earlier value.
        Logger.log("getIntegralDec failed : " + throwable.getMessage());
    }
}
