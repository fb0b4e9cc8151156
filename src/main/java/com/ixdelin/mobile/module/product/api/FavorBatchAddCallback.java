package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the batch favour response the way FavorAddCallback handles a single one, bypassing the
 * shared handlers.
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
        callback.onFailure(t);
    }

    @Override
    public void onResponse(Call<FavorAddResponse> call, Response<FavorAddResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            callback.onFailure(new Throwable("Request not success"));
        }
    }
}
