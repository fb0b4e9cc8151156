/*
 * Receives the outcome of a password change for ChangePwdActivity. In both cases the progress area
 * is hidden first. Success shows a toast and closes the screen, while an error shows a toast and
 * leaves the form open for another try.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_change_pwd_success_toast;
import static com.ixdelin.mobile.module.account.StringResourceIds.activity_reset_password_failed;

class ChangePwdCallback implements ResultCallback<ResponseBody> {

    final ChangePwdActivity activity;

    ChangePwdCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        // The response body is never read, so reaching this method is by itself taken as success.
        activity.progressArea.setVisibility(View.GONE);
        Logger.toast(activity, activity_change_pwd_success_toast);
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressArea.setVisibility(View.GONE);
        Logger.toast(activity, activity_reset_password_failed);
    }
}
