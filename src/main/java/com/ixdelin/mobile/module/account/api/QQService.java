/*
 * Retrofit declaration of one QQ GET for simple user info. The token, openid and app id travel as
 * query parameters, and the reply maps to QQUserInfo.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.QQUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QQService {
    @GET("user/get_simple_userinfo")
    Call<QQUserInfo> getUserInfo(@Query("access_token") String accessToken,
                                 @Query("openid") String openid,
                                 @Query("oauth_consumer_key") String appId);
}
