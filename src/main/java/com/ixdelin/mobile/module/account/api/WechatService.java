/*
 * Retrofit declarations for two WeChat calls. getAccessToken returns WechatAuthInfo, and
 * getUserInfo takes an access token and openid and returns WechatUserInfo.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.WechatAuthInfo;
import com.ixdelin.mobile.module.account.models.WechatUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WechatService {
    /**
     * A POST that carries the app id, secret, authorization code and grant type as query
     * parameters, with no body.
     */
    @POST("sns/oauth2/access_token")
    Call<WechatAuthInfo> getAccessToken(@Query("appid") String appId,
                                        @Query("secret") String secret,
                                        @Query("code") String code,
                                        @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Call<WechatUserInfo> getUserInfo(@Query("access_token") String access_token,
                                     @Query("openid") String openid);
}
