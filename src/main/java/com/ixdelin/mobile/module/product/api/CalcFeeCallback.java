/*
 * Retrofit callback for the freight fee request that forwards both outcomes to ProductService
 * together with the caller's ApiCallback, doing no work of its own.
 */
package com.ixdelin.mobile.module.product.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the unparsed freight fee body to the caller, who reads "fee" from it.
 */
class CalcFeeCallback implements Callback<ResponseBody> {

    final ProductService service;
    final ApiCallback callback;

    CalcFeeCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit reaches here for error statuses too; nothing is checked before forwarding.
        service.handleResponse(response, callback);
    }
}
