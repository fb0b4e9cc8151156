package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.api.AccountManager;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_tel_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_tel_invalid_error;

/**
 * Sends a code to the member's phone; the code and the new password go on ResetPasswordActivity.
 */
class ForgetPasswordConfirmListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordConfirmListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            activity.phoneInput.setError(activity.getString(fragment_login_tel_empty_error));
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            activity.phoneInput.setError(activity.getString(fragment_login_tel_invalid_error));
            return;
        }
        activity.phoneInput.setError(null);
        activity.progressArea.setVisibility(View.VISIBLE);
        AccountManager.getInstance().validateAndSend(phone, new ForgetPasswordCodeCallback(activity, phone));
    }
}
