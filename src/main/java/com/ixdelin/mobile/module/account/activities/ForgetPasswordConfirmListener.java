package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.AccountManager;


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
        String phone = activity.typedPhone(activity.phoneInput);
        if (phone == null) {
            return;
        }
        activity.progressArea.setVisibility(View.VISIBLE);
        AccountManager.getInstance().validateAndSend(phone, new ForgetPasswordCodeCallback(activity, phone));
    }
}
