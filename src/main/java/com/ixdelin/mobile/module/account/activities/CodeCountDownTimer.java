/*
 * Drives the retry view of ChangePhoneCodeReceiveActivity: while the timer counts, the view is
 * disabled and shows the seconds left; when it finishes, the view is enabled again with the retry
 * text.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.CountDownTimer;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_change_phone_code_retry;

/**
 * 重新获取验证码倒计时
 */
class CodeCountDownTimer extends CountDownTimer {

    final ChangePhoneCodeReceiveActivity activity;

    CodeCountDownTimer(ChangePhoneCodeReceiveActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.retryView.setEnabled(false);
        // Integer division drops the remainder, so 4999 ms left shows "4s".
        activity.retryView.setText(millisUntilFinished / 1000L + "s");
    }

    @Override
    public void onFinish() {
        activity.retryView.setEnabled(true);
        activity.retryView.setText(activity_change_phone_code_retry);
    }
}
