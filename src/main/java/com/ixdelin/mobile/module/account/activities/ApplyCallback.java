/*
 * Handles the result of an account-apply request made through ConfirmClickListener. On success it
 * shows a dialog whose confirm button finishes the activity through ApplyDialogClickListener, and
 * records a SignUp analytics event with the entered phone number. On error it searches the error
 * message for a numeric code, then either sets an error on the phone field or shows a toast, and
 * hides the progress area.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_apply_dialog_confirm;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_apply_dialog_message;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_apply_failed;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_user_already_apply;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_user_exist;

/**
 * 请求申请账号回调
 */
class ApplyCallback implements ResultCallback<ResponseBody> {

    /**
     * Gives access to the owning activity through holder.activity.
     */
    final ConfirmClickListener holder;

    ApplyCallback(ConfirmClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        new AlertDialog.Builder(holder.activity)
                .setMessage(holder.activity.getString(fragment_login_apply_dialog_message))
                .setPositiveButton(holder.activity.getString(fragment_login_apply_dialog_confirm), new ApplyDialogClickListener(this))
                .show();
        // The phone value is read from the field when the callback runs, so it is whatever text
        // the field holds at that moment.
        Map params = new HashMap();
        params.put("tel", holder.activity.telInput.getEditText().getText().toString());
        AnalyticsTracker.trackEvent(holder.activity, "SignUp", params);
    }

    @Override
    public void onError(Throwable throwable) {
        // String.valueOf turns a null message into "null", so these checks cannot throw. Matching
        // is by substring, so a message such as "9001" also takes the 900 branch.
        if (String.valueOf(throwable.getMessage()).contains(String.valueOf(900))) {
            holder.activity.telInput.setError(holder.activity.getString(fragment_login_user_exist));
        } else if (String.valueOf(throwable.getMessage()).contains(String.valueOf(905))) {
            holder.activity.telInput.setError(holder.activity.getString(fragment_login_user_already_apply));
        } else {
            // Any other error falls back to a toast.
            com.ixdelin.mobile.module.common.utils.Logger.toast(holder.activity, fragment_login_apply_failed);
        }
        // Runs on every error path; the success path leaves the progress area as it is.
        holder.activity.progressArea.setVisibility(View.GONE);
    }
}
