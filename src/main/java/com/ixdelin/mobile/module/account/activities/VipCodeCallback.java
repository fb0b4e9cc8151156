/*
 * Receives a new VIP code, stores the "code" string on the activity and asks it to redraw the QR
 * images.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class VipCodeCallback implements ResultCallback<ResponseBody> {
    final VipActivity activity;

    VipCodeCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new String(response.bytes()));
            activity.code = jsonObject.getString("code");
            activity.updateQrCodes();
        } catch (Exception e) {
            Logger.log("======add address get id failed");
        }
    }

    @Override
    public void onError(Throwable e) {
        // A hidden loading view means a code was already shown, so this was a refresh and the
        // refresh message is used. Otherwise the first load failed, and the loading view is
        // hidden.
        if (activity.loadingView.getVisibility() == View.GONE) {
            Logger.showToast(activity, R.string.activity_vip_refresh_failed);
        } else {
            Logger.showToast(activity, R.string.activity_vip_get_failed);
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
