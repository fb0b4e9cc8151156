/*
 * Handles the server reply to an avatar upload. It reads the file's url from the JSON body and
 * turns it into an image url. It stores that on the activity's user and calls updateUserInfo, so
 * the profile is saved with the new icon.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class AvatarUploadCallback implements ResultCallback<ResponseBody> {
    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new String(response.bytes()));
            Logger.log("uploadFile jsonObject : "+jsonObject);
            String iconUrl = ImageUrlUtil.getImageUrl(jsonObject.getString("url"));
            activity.user.setIcon(iconUrl);
            activity.updateUserInfo();
        } catch (Exception e) {
            Logger.showToast(activity, R.string.fragment_account_update_failed);
            activity.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.showToast(activity, R.string.fragment_account_update_failed);
        activity.progressView.setVisibility(View.GONE);
        activity.onUpdateFailed();
    }
}
