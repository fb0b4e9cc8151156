/*
 * Handles the reset-password request made by ResetPasswordSubmitListener. Success returns
 * RESULT_OK, finishes and toasts the success string. An error either sets the error on the
 * verify-code field or toasts a failure. Both paths hide the progress view.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_reset_password_failed;
import static com.ixdelin.mobile.module.account.StringResourceIds.activity_reset_password_success;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_verify_wrong;

class ResetPasswordCallback implements ResultCallback<ResponseBody> {

    final ResetPasswordSubmitListener holder;

    ResetPasswordCallback(ResetPasswordSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        // The result is set before finish so the caller receives RESULT_OK.
        this.holder.activity.setResult(Activity.RESULT_OK);
        this.holder.activity.finish();
        com.ixdelin.mobile.module.common.utils.Logger.toast(this.holder.activity, activity_reset_password_success);
        this.holder.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        // A message containing 301 sets the error on the verify-code field and focuses it. A null
        // message becomes "null" and takes the toast branch.
        if (String.valueOf(throwable.getMessage()).contains(String.valueOf(301))) {
            this.holder.activity.verifyCodeInput.setError(this.holder.activity.getString(fragment_login_verify_wrong));
            this.holder.activity.verifyCodeInput.requestFocus();
        } else {
            com.ixdelin.mobile.module.common.utils.Logger.toast(this.holder.activity, activity_reset_password_failed);
        }
        this.holder.activity.progressView.setVisibility(View.GONE);
    }

}
