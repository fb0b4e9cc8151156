/*
 * Retrofit endpoint definitions: a paged list of customer services using skip and limit query
 * parameters, and a single service fetched by an id placed into the path.
 */
package com.ixdelin.mobile.module.support.api;

import com.ixdelin.mobile.module.support.models.CustomerService;
import com.ixdelin.mobile.module.support.models.CustomerServiceList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SupportApi {

    @GET("help/cu_service")
    Call<CustomerServiceList> getCustomerServiceList(@Query("skip") int skip, @Query("limit") int limit);

    @GET("help/cu_service/{customerServiceId}")
    Call<CustomerService> getCustomerService(@Path("customerServiceId") String customerServiceId);

}
