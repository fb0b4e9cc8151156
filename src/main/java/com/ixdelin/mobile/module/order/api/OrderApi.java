package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.order.models.ExpressInfo;
import com.ixdelin.mobile.module.product.models.Order;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the member's order list and the express lookup. The other order paths
 * are in ProductApi.
 */
interface OrderApi {

    @GET("mems/{memid}/orders")
    Call<MaxResponse<Order>> getOrderList(@Path("memid") String memid,
                                          @Query(value = "where", encoded = true) String where,
                                          @Query("skip") int skip,
                                          @Query("limit") int limit,
                                          @Query("order") String order);

    /**
     * type is the express company code, postid the tracking number.
     */
    @GET("express")
    Call<ExpressInfo> getExpressInfo(@Query("type") String type, @Query("postid") String postId);
}
