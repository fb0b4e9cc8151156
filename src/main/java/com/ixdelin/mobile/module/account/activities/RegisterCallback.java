/*
 * Handles the result of the register request made through ConfirmClickListener. On success it
 * saves the response text as login data, sets the client id, records a SignUp analytics event,
 * returns RESULT_OK and finishes, then starts the IM login. On error it looks for numeric codes in
 * the message to set an error on the verify-code or phone field, or falls back to a toast, and
 * hides the progress area.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_register_failed;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_user_exist;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_verify_wrong;

/**
 * 请求注册回调
 */
class RegisterCallback implements ResultCallback<ResponseBody> {

    final ConfirmClickListener holder;

    RegisterCallback(ConfirmClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            String data = new String(responseBody.bytes());
            LoginSessionManager.getInstance().saveLoginData(holder.activity, data);
            // The client id comes from getUserId, which is called after saveLoginData has stored
            // the new response.
            LoginSessionManager.getInstance().setClientId(holder.activity, LoginSessionManager.getInstance().getUserId(holder.activity));
            holder.activity.progressArea.setVisibility(View.GONE);
            // setResult must come before finish so the caller receives RESULT_OK.
            holder.activity.setResult(Activity.RESULT_OK);
            Map params = new HashMap();
            params.put("tel", holder.activity.telInput.getEditText().getText().toString());
            AnalyticsTracker.trackEvent(holder.activity, "SignUp", params);
            holder.activity.finish();
            CommonApplication.getInstance().loginIm();
        } catch (Exception e) {
            // If any step above throws, the steps after it are skipped and only a log line is
            // written.
            com.ixdelin.mobile.module.common.utils.Logger.log("login success,but responseBody data is invalidate");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A message containing 301 sets the error on the verify-code field, and one containing 900
        // sets it on the phone field. A null message becomes "null", matches neither code and
        // takes the toast branch.
        if (String.valueOf(throwable.getMessage()).contains(String.valueOf(301))) {
            holder.activity.verifyCodeInput.setError(holder.activity.getString(fragment_login_verify_wrong));
        } else if (String.valueOf(throwable.getMessage()).contains(String.valueOf(900))) {
            holder.activity.telInput.setError(holder.activity.getString(fragment_login_user_exist));
        } else {
            com.ixdelin.mobile.module.common.utils.Logger.toast(holder.activity, fragment_login_register_failed);
        }
        holder.activity.progressArea.setVisibility(View.GONE);
    }

}
