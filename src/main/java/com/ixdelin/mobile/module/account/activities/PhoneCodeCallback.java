/*
 * Handles the reply to a verification code sent from ChangePhoneCodeReceiveActivity. Which stage
 * the reply completes depends on whether the activity already holds both newPhoneNo and
 * verifyCode. Both outcomes first hide the activity's progressArea. The error cases are told apart
 * only by searching the exception message for the digits, so any message that contains "301" or
 * "900" anywhere is handled as that case.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_user_exist;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_verify_unknow_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_verify_wrong;

/**
 * Result of the code step. The current phone's code checked: NewPhoneActivity asks for the new
 * phone (request code 44). The phone changed: the session takes the new phone and the chain
 * closes with RESULT_OK. 301: wrong code; 900: the new phone is taken.
 */
class PhoneCodeCallback implements ResultCallback<ResponseBody> {

    final ChangePhoneCodeReceiveActivity activity;
    /**
     * The code the user typed; in the first stage it goes on to NewPhoneActivity as
     * intent_key_verify_code.
     */
    final String code;

    PhoneCodeCallback(ChangePhoneCodeReceiveActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressArea.setVisibility(View.GONE);
        // Both fields set means the activity was opened for the new phone (PhoneExistCallback
        // passes both extras), so this success confirms the change. TextUtils.isEmpty counts null
        // as empty, so either field missing means only the current phone was checked.
        if (!TextUtils.isEmpty(activity.newPhoneNo) && !TextUtils.isEmpty(activity.verifyCode)) {
            LoginSessionManager.getInstance().putUserValue(activity, "phone", activity.newPhoneNo);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, NewPhoneActivity.class);
            intent.putExtra("intent_key_verify_code", code);
            activity.startActivityForResult(intent, 44);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressArea.setVisibility(View.GONE);
        // String.valueOf turns a null message into the text "null", which matches neither number
        // and gets the generic toast.
        String message = String.valueOf(throwable.getMessage());
        // 301 is tested first, so a message containing both numbers shows the wrong-code error
        // under the input and no toast.
        if (message.contains(String.valueOf(301))) {
            activity.codeInputLayout.setError(activity.getString(fragment_login_verify_wrong));
        } else if (message.contains(String.valueOf(900))) {
            Logger.toast(activity, fragment_login_user_exist);
        } else {
            Logger.toast(activity, fragment_login_verify_unknow_error);
        }
    }
}
