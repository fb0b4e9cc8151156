/*
 * Completes an add-favorite request without going through ProductService's shared handlers, so
 * nothing is logged on either path.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavorAddCallback implements Callback<FavorAddResponse> {

    final ProductService service;
    final ApiCallback callback;

    FavorAddCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<FavorAddResponse> call, Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(Call<FavorAddResponse> call, Response<FavorAddResponse> response) {
        // Success needs both a 2xx status and a body. Every other case reports a fixed message, so
        // the status code and error body are not passed on to the caller.
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            callback.onFailure(new Throwable("Request not success"));
        }
    }
}
