/*
 * Handles the reply to a code request from ChangePhoneCodeReceiveActivity. On success it starts
 * the activity's countDownTimer, and the timer's effect on the retry button lives in the activity.
 * On failure only a toast appears and no timer starts.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_get_verify_code_failed;

/**
 * The code went out: the retry waits out the countdown.
 */
class SendCodeResultCallback implements ResultCallback<ResponseBody> {

    final ChangePhoneCodeReceiveActivity activity;

    SendCodeResultCallback(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.countDownTimer.start();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.toast(activity, fragment_login_get_verify_code_failed);
    }
}
