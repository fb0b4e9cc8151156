/*
 * Declares the member-account HTTP endpoints as a Retrofit interface. Each method returns an
 * unexecuted Call, which AccountManager enqueues. Paths are relative and resolve against the base
 * URL of the Retrofit instance that builds the interface. Paged queries take skip, limit, a JSON
 * "where" filter and an order string such as "-createdAt". Request bodies arrive as prebuilt
 * RequestBody objects, so the caller picks the content type. Most replies stay raw ResponseBody,
 * and the caller parses them.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.account.models.DistributorList;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.account.models.ReserveOrderList;
import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {
    /**
     * The where filter is marked encoded=true, so Retrofit puts it into the URL unchanged. Callers
     * must percent-encode it first; AccountManager does this with Uri.encode(json, ":").
     */
    @GET("reserves/order")
    Call<ReserveOrderList> getReserveOrder(@Query("skip") int skip, @Query("limit") int limit, @Query(value = "where", encoded = true) String where, @Query("order") String order);

    @POST("mems/thirdpartyLogin")
    Call<ResponseBody> thirdpartyLogin(@Body RequestBody body);

    @GET("apps/plan/copyrightSign")
    Call<ResponseBody> checkCopyRightShow();

    @POST("mems/{memberId}/exchangeBalance")
    Call<ResponseBody> exchangeBalance(@Path("memberId") String memberId, @Body RequestBody body);

    @GET("mems/{memberId}/favor")
    Call<FavorList> getFavor(@Path("memberId") String memberId, @Query("skip") int skip, @Query("limit") int limit, @Query(value = "where", encoded = true) String where, @Query("order") String order);
    /**
     * The {memberId} placeholder is bound to the Java parameter userId; only the annotation name
     * has to match the path.
     */
    @GET("mems/{memberId}/integral")
    Call<MaxResponse<PointDetail>> getIntegralDetail(@Path("memberId") String userId, @Query("skip") int skip, @Query("limit") int limit, @Query(value = "where", encoded = true) String where, @Query("order") String order);

    @POST("mems/sendSms")
    Call<ResponseBody> sendSms(@Body RequestBody body);

    @POST("mems/passwordLogin")
    Call<ResponseBody> loginWithPws(@Body RequestBody body);

    @POST("mems/resetPassword")
    Call<ResponseBody> resetPwd(@Body RequestBody body);

    @POST("mems/resetPhone")
    Call<ResponseBody> resetPhone(@Body RequestBody body);

    @PUT("mems/{memberId}")
    Call<ResponseBody> updateUser(@Path("memberId") String memberId, @Body RequestBody body);

    @POST("mems")
    Call<ResponseBody> registerOrLogin(@Body RequestBody body);

    @POST("audit")
    Call<ResponseBody> applyAccount(@Body RequestBody body);

    @PUT("files/icon")
    Call<ResponseBody> uploadIcon(@Body RequestBody body);

    @POST("mems/validateAndSend")
    Call<ResponseBody> validateAndSend(@Body RequestBody body);

    /**
     * A POST with no body; the member id in the path is the only input.
     */
    @POST("mems/{memberId}/getExchangeBalance")
    Call<ResponseBody> getExchangeBalance(@Path("memberId") String memberId);

    @GET("distributors")
    Call<DistributorList> getDistribution();

    /**
     * Unlike the other paged queries this one takes no where filter, so it covers every budget
     * entry of the member.
     */
    @GET("mems/{memberId}/budget")
    Call<MaxResponse<BalanceDetail>> getBalanceDetail(@Path("memberId") String memberId, @Query("skip") int skip, @Query("limit") int limit,
                                                      @Query("order") String order);

    @POST("mems/{memberId}/checkSign")
    Call<ResponseBody> getCheckSign(@Path("memberId") String memberId);

    @POST("sms/verifySmsCode")
    Call<ResponseBody> checkSMSCode(@Body RequestBody body);

    @PUT("mems/{memberId}/customAttr/update")
    Call<ResponseBody> updateUserCustomAttr(@Path("memberId") String memberId, @Body RequestBody body);

    @POST("mems/{memberId}/sign")
    Call<ResponseBody> sign(@Path("memberId") String memberId);

    @GET("settings/getIntegralDec")
    Call<ResponseBody> getIntegralDec();

    @GET("mems/{memberId}")
    Call<ResponseBody> getUser(@Path("memberId") String memberId);

    /**
     * The placeholder here is {memId}, not {memberId}; the phone to look up travels in the encoded
     * where filter.
     */
    @GET("mems/{memId}/queryForOther")
    Call<MaxResponse<Object>> checkPhoneExist(@Path("memId") String memId, @Query(value = "where", encoded = true) String where);

    @POST("mems/{memberId}/apply")
    Call<ResponseBody> postApply(@Path("memberId") String memberId, @Body RequestBody body);

    @GET("mems/{memberId}/generateQRCode")
    Call<ResponseBody> getCode(@Path("memberId") String memberId);

    /**
     * Two path segments: selfId picks the favourite to remove under the member.
     */
    @DELETE("mems/{memberId}/favor/{selfId}")
    Call<ResponseBody> deleteFavor(@Path("memberId") String memberId, @Path("selfId") String id);

    /**
     * The appId segment is filled from the identify argument.
     */
    @GET("apps/custom/law/{appId}")
    Call<ResponseBody> getStatement(@Path("appId") String identify);

    @GET("mems/custom/register/protocol/{appId}")
    Call<ResponseBody> getRegisterAgreement(@Path("appId") String identify);

    /**
     * registerOrLogin uses this endpoint when it has a token; the token goes into the memberId
     * segment.
     */
    @POST("mems/{memberId}/verifyAnonymous")
    Call<ResponseBody> verifyAnonymous(@Path("memberId") String memberId, @Body RequestBody body);
}
