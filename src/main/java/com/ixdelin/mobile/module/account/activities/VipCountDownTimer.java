/*
 * Timer that calls refreshCode once its full duration has passed, so the VIP code renews on that
 * schedule; ticks do nothing.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.CountDownTimer;

class VipCountDownTimer extends CountDownTimer {
    final VipActivity activity;

    VipCountDownTimer(VipActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.refreshCode();
    }
}
