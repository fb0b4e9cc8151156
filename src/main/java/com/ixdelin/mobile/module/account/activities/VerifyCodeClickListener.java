package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_tel_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_tel_invalid_error;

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
        String phone = activity.telInput.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            activity.telInput.setError(activity.getString(fragment_login_tel_empty_error));
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            activity.telInput.setError(activity.getString(fragment_login_tel_invalid_error));
            return;
        }
        activity.telInput.setError(null);
        activity.requestVerifyCode();
    }
}
