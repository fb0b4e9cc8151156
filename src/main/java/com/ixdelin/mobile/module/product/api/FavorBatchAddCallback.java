/*
 * Retrofit callback for the batch favour request, typed to FavorAddResponse; both outcomes are
 * forwarded to ProductService with the caller's ApiCallback and nothing is inspected here.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the batch favour response through the shared handlers.
 */
class FavorBatchAddCallback implements Callback<FavorAddResponse> {

    final ProductService service;
    final ApiCallback callback;

    FavorBatchAddCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<FavorAddResponse> call, Throwable t) {
        // Only transport or conversion errors land here; an HTTP error status goes to onResponse
        // instead.
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<FavorAddResponse> call, Response<FavorAddResponse> response) {
        service.handleResponse(response, callback);
    }
}
