/*
 * Retrofit callback for the freight template request that forwards failures and raw responses to
 * the shared ProductService handlers, with the caller's ApiCallback.
 */
package com.ixdelin.mobile.module.product.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the unparsed freight template body to the caller.
 */
class FreightTemplateCallback implements Callback<ResponseBody> {

    final ProductService service;
    final ApiCallback callback;

    FreightTemplateCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The ResponseBody is handed on unread, so whoever consumes it is responsible for reading
        // and closing it.
        service.handleResponse(response, callback);
    }
}
