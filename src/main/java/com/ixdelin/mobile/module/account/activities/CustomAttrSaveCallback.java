/*
 * Result of saving custom attributes. Only after success is the session user's customAttr replaced
 * with the JSON this callback was built with; on error the session is left untouched. Both paths
 * show a toast and hide the progress view.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class CustomAttrSaveCallback implements ResultCallback<ResponseBody> {
    final UserInfoActivity activity;
    final JSONObject customAttrs;

    CustomAttrSaveCallback(UserInfoActivity activity, JSONObject customAttrs) {
        this.activity = activity;
        this.customAttrs = customAttrs;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        // The saved JSON comes from the constructor because the response body is never read.
        LoginSessionManager.getInstance().putUserValue(activity, "customAttr", customAttrs);
        Logger.showToast(activity, R.string.fragment_account_update_success);
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        Logger.showToast(activity, R.string.fragment_account_update_failed);
        activity.progressView.setVisibility(View.GONE);
    }
}
