/*
 * First step of WeChat sign-in: on a successful token reply, it asks WechatService for the user's
 * info and chains ThirdPartyUserCallback, passing the openid as the id and the access token as the
 * token. Network failures, HTTP errors and empty bodies all end in SignInActivity.onFailed.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.WechatService;
import com.ixdelin.mobile.module.account.models.WechatAuthInfo;
import com.ixdelin.mobile.module.account.models.WechatUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WeChat's code exchanged for a token and the openid: the user info is asked for with them.
 */
class WechatAuthCallback implements Callback<WechatAuthInfo> {

    final SignInActivity activity;
    final WechatService service;

    WechatAuthCallback(SignInActivity activity, WechatService service) {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public void onResponse(Call<WechatAuthInfo> call, Response<WechatAuthInfo> response) {
        WechatAuthInfo auth = response.body();
        if (response.isSuccessful() && auth != null) {
            // The argument order differs between the two calls: getUserInfo takes the token then
            // the openid, while the callback takes the openid then the token.
            service.getUserInfo(auth.getAccessToken(), auth.getOpenid()).enqueue(
                    new ThirdPartyUserCallback<WechatUserInfo>(activity, auth.getOpenid(), auth.getAccessToken()));
        } else {
            activity.onFailed();
        }
    }

    @Override
    public void onFailure(Call<WechatAuthInfo> call, Throwable t) {
        activity.onFailed();
    }
}
