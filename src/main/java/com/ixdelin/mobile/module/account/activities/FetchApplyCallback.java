/*
 * Result of a withdrawal application: on success the screen says so and closes; the balance screen
 * then fetches the member again.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

class FetchApplyCallback implements ResultCallback<ResponseBody> {
    final FetchMoneyActivity activity;

    FetchApplyCallback(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressArea.setVisibility(View.GONE);
        Logger.showToast(activity, StringResourceIds.activity_fetch_money_post_success);
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressArea.setVisibility(View.GONE);
        Logger.showToast(activity, StringResourceIds.activity_fetch_money_post_error);
    }
}
