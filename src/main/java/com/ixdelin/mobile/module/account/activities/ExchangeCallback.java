/*
 * Result of exchanging points: on success the exchanged amount (hundredths) leaves the exchangeable
 * total, the success area shows and the member is fetched again for the new balance and points.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

class ExchangeCallback implements ResultCallback<ResponseBody> {
    final ExchangePointsActivity activity;
    final long amount;

    ExchangeCallback(ExchangePointsActivity activity, long amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressArea.setVisibility(View.GONE);
        activity.points -= amount;
        activity.showExchangeInfo();
        activity.amountInput.setText("");
        activity.titleView.setText(StringResourceIds.activity_exchange_points_done_title);
        activity.detailsButton.setText(StringResourceIds.activity_exchange_point_done);
        activity.successArea.setVisibility(View.VISIBLE);
        activity.loadUserInfo();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressArea.setVisibility(View.GONE);
        Logger.showToast(activity, StringResourceIds.activity_exchange_points_failed);
    }
}
