/*
 * Handles the server's reply to either sign-in path of SignInActivity, reading the body once as a
 * JSON member. The phone field decides the route. An empty or missing phone sends the raw JSON and
 * the member id to RegisterActivity under REQUEST_REGISTER. A non-empty phone hands the same raw
 * text to signedIn. Both outcomes hide the progress area first.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_login_failed;

/**
 * 登录回调: a member with a phone is signed in; a third-party member without one binds a phone on
 * RegisterActivity first.
 */
class SignInCallback implements ResultCallback<ResponseBody> {

    final SignInActivity activity;

    SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressArea.setVisibility(View.GONE);
        try {
            // The body can be read only once, so the one string is used both for parsing and for
            // passing on; new String decodes it with the platform default charset.
            String data = new String(responseBody.bytes());
            JSONObject member = new JSONObject(data);
            if (TextUtils.isEmpty(member.optString("phone"))) {
                Intent intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("intent_key_json_object", data);
                intent.putExtra("intent_key_user_id", member.optString("id"));
                activity.startActivityForResult(intent, SignInActivity.REQUEST_REGISTER);
            } else {
                activity.signedIn(data);
            }
        } catch (Exception e) {
            // A parse failure or a JSONException from signedIn is only logged, and the user stays
            // on the sign-in screen with no message.
            Logger.log("login success,but responseBody data is invalidate");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressArea.setVisibility(View.GONE);
        // Every error gets the same login-failed toast, whatever the cause.
        Logger.toast(activity, fragment_login_login_failed);
    }
}
