/*
 * One Retrofit GET for a Weibo user profile, keyed by access token and uid, parsed into
 * WeiboUserInfo.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.WeiboUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeiboService {

    @GET("users/show.json")
    Call<WeiboUserInfo> getUserInfo(@Query("access_token") String token,
                                    @Query("uid") String uid);

}
