/*
 * Handles the reply to a lookup of the phone typed on NewPhoneActivity. A count above zero means
 * an account already uses that phone, so the input shows an error and nothing is opened. Otherwise
 * the stored verifyCode and the new phone both go to ChangePhoneCodeReceiveActivity, and with both
 * extras set there PhoneCodeCallback completes the change.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.Logger;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_user_exist;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_verify_unknow_error;

/**
 * A free phone gets its code on ChangePhoneCodeReceiveActivity (request code 44).
 */
class PhoneExistCallback implements ResultCallback<MaxResponse<Object>> {

    final NewPhoneActivity activity;
    final String phone;

    PhoneExistCallback(NewPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(MaxResponse<Object> response) {
        activity.progressArea.setVisibility(View.GONE);
        // Only a positive count blocks; a count of zero goes on to the code screen.
        if (response.getCount() > 0) {
            activity.phoneInput.setError(activity.getString(fragment_login_user_exist));
            return;
        }
        Intent intent = new Intent(activity, ChangePhoneCodeReceiveActivity.class);
        intent.putExtra("intent_key_verify_code", activity.verifyCode);
        intent.putExtra("intent_key_new_phone_no", phone);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    public void onError(Throwable throwable) {
        // Every failure gets the same generic toast, with no detail about the cause.
        activity.progressArea.setVisibility(View.GONE);
        Logger.toast(activity, fragment_login_verify_unknow_error);
    }
}
