package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Shows the copyright line when the app's plan has "copyrightSign".
 */
class CopyrightSignCallback implements ResultCallback<ResponseBody> {

    final SettingsActivity activity;

    CopyrightSignCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject plan = new JSONObject(new String(responseBody.bytes()));
            // A missing or non-boolean flag reads as false and hides the view.
            activity.copyrightView.setVisibility(plan.optBoolean("copyrightSign") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // 解析失败时不显示
        }
    }

    /**
     * On a failed request the view keeps whatever visibility it already had.
     */
    @Override
    public void onError(Throwable throwable) {
    }
}
