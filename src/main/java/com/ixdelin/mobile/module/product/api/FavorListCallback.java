/*
 * Delivers the favorites-list result straight to the caller's ApiCallback rather than through
 * ProductService's shared handlers.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.FavorList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavorListCallback implements Callback<FavorList> {

    final ProductService service;
    final ApiCallback callback;

    FavorListCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<FavorList> call, Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(Call<FavorList> call, Response<FavorList> response) {
        // Only the status is checked here, so a 2xx response without a body reaches onSuccess as
        // null. Any non-2xx status becomes a failure carrying a fixed message.
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onFailure(new Throwable("Request not success"));
        }
    }
}
