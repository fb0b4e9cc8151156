/*
 * Sends the code typed on ChangePhoneCodeReceiveActivity to one of two AccountManager calls. Both
 * calls are answered by a PhoneCodeCallback that also receives the typed code.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.api.AccountManager;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_code_empty_error;

/**
 * With the code of the current phone: checks it and goes on to NewPhoneActivity. With the code of
 * the new phone: changes the phone with both codes.
 */
class NextClickListener implements View.OnClickListener {

    final ChangePhoneCodeReceiveActivity activity;

    NextClickListener(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeInputLayout.getEditText().getText().toString().trim();
        // An empty trimmed code only sets the field error, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            activity.codeInputLayout.setError(activity.getString(fragment_login_password_code_empty_error));
            return;
        }
        // The error is cleared before sending, so an earlier empty-code message does not stay on
        // the field.
        activity.codeInputLayout.setError(null);
        activity.progressArea.setVisibility(View.VISIBLE);
        // The phone is reset only when both newPhoneNo and verifyCode are non-empty; otherwise the
        // code is only checked against activity.phone.
        if (!TextUtils.isEmpty(activity.newPhoneNo) && !TextUtils.isEmpty(activity.verifyCode)) {
            // resetPhone receives the current phone, the first code, the new phone and the code
            // just typed, in that order.
            AccountManager.getInstance().resetPhone(activity.phone, activity.verifyCode, activity.newPhoneNo, code,
                    new PhoneCodeCallback(activity, code));
        } else {
            AccountManager.getInstance().checkSmsCode(activity.phone, code, new PhoneCodeCallback(activity, code));
        }
    }
}
