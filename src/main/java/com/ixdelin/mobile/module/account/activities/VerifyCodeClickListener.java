/*
 * Asks RegisterActivity for a verification code only when typedPhone returns a number for
 * telInput; a null result skips the request.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 获取验证码点击事件
 */
class VerifyCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    VerifyCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.typedPhone(activity.telInput) != null) {
            activity.requestVerifyCode();
        }
    }
}
