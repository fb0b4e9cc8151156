/*
 * Countdown that locks the verify-code button and shows the seconds left, then restores the button
 * when time runs out.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.CountDownTimer;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_register_get_verify_code;

/**
 * 验证码倒计时
 */
class VerifyCodeCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    VerifyCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.verifyCodeButton.setEnabled(false);
        // Integer division truncates, so 59900 ms left shows "59s".
        this.activity.verifyCodeButton.setText(millisUntilFinished / 1000L + "s");
    }

    @Override
    public void onFinish() {
        this.activity.verifyCodeButton.setEnabled(true);
        // Restores the same label that VerifyCodeCallback sets on error.
        this.activity.verifyCodeButton.setText(activity_register_get_verify_code);
    }

}
