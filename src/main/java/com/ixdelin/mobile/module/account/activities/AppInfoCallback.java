package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class AppInfoCallback implements ResultCallback<ResponseBody> {
    final AboutActivity activity;

    AppInfoCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        try {
            // A missing key stops at that point, so fields set earlier stay set and the views are
            // not updated.
            JSONObject jsonObject = new JSONObject(new String(response.bytes()));
            activity.serviceContent = jsonObject.getString("service");
            activity.lawContent = jsonObject.getString("law");
            activity.slogan = jsonObject.getString("slogan");
            activity.copyright = jsonObject.getString("copyright");
            activity.sloganView.setText(activity.slogan);
            activity.companyView.setText(activity.copyright);
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
