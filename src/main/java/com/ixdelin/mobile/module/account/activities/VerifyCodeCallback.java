/*
 * Handles the verification-code request. Success changes nothing and leaves the countdown running.
 * An error toasts a failure and resets the button.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_register_get_verify_code;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_get_verify_code_failed;

/**
 * 获取验证码回调
 */
class VerifyCodeCallback implements ResultCallback<ResponseBody> {

    final RegisterActivity activity;

    VerifyCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {

    }

    @Override
    public void onError(Throwable throwable) {
        com.ixdelin.mobile.module.common.utils.Logger.toast(this.activity, fragment_login_get_verify_code_failed);
        // Cancelling stops further onTick calls, which would disable the button again. The button
        // is then re-enabled with its original label.
        this.activity.countDownTimer.cancel();
        this.activity.verifyCodeButton.setEnabled(true);
        this.activity.verifyCodeButton.setText(activity_register_get_verify_code);
    }

}
