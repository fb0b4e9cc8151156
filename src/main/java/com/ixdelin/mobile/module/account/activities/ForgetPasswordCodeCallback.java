/*
 * Handles the answer to sending a reset code for ForgetPasswordActivity. The progress area is
 * hidden in both cases. Success opens the reset screen with the phone in the intent, and failure
 * either marks the phone field or shows a toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_get_verify_code_failed;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_user_unexist;

/**
 * The code is on its way: ResetPasswordActivity takes it with the new password (request code 44).
 * 211: no member has this phone.
 */
class ForgetPasswordCodeCallback implements ResultCallback<ResponseBody> {

    final ForgetPasswordActivity activity;
    /**
     * The phone that was checked, kept from the click so the intent can carry it.
     */
    final String phone;

    ForgetPasswordCodeCallback(ForgetPasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressArea.setVisibility(View.GONE);
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        // "intent_key_phone" is the extra key under which the phone travels to the reset screen.
        intent.putExtra("intent_key_phone", phone);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressArea.setVisibility(View.GONE);
        // String.valueOf turns a null message into "null", so no exception arises here. Any
        // message containing "211", even inside a longer number such as "2110", is treated as an
        // unknown phone.
        if (String.valueOf(throwable.getMessage()).contains(String.valueOf(211))) {
            activity.phoneInput.setError(activity.getString(fragment_login_user_unexist));
        } else {
            Logger.toast(activity, fragment_login_get_verify_code_failed);
        }
    }
}
