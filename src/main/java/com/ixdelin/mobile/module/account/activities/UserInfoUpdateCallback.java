/*
 * Result of saving the profile. On success, the stored session user JSON gets the nickname, icon,
 * signature and sex from the activity's user and is saved again, then the screen is redrawn from
 * that user. On error, the activity's user is rebuilt from the stored session JSON, which drops
 * the unsaved edits.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.account.models.User;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class UserInfoUpdateCallback implements ResultCallback<ResponseBody> {
    final UserInfoActivity activity;

    UserInfoUpdateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        try {
            JSONObject user = LoginSessionManager.getInstance().getUserJson(activity);
            user.put("nickName", activity.user.getNickname());
            user.put("icon", activity.user.getIcon());
            user.put("signature", activity.user.getSignature());
            user.put("sex", activity.user.getSex());
            LoginSessionManager.getInstance().saveUserJson(activity, user);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.nicknameView.setText(activity.user.getNickname());
            // With no icon, the avatar view is left as it is rather than reset to the default
            // portrait.
            if (!TextUtils.isEmpty(activity.user.getIcon())) {
                Picasso.with(activity)
                        .load(ImageUrlUtil.getImageUrl(activity.user.getIcon()))
                        .placeholder(R.drawable.def_portrait)
                        .error(R.drawable.def_portrait)
                        .into(activity.avatarView);
            }
            activity.signatureView.setText(activity.user.getSignature());
            activity.showSex();
            Logger.showToast(activity, R.string.fragment_account_update_success);
            activity.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.user = User.jsonToUser(LoginSessionManager.getInstance().getUserJson(activity));
        Logger.showToast(activity, R.string.fragment_account_update_failed);
        activity.progressView.setVisibility(View.GONE);
        activity.onUpdateFailed();
    }
}
