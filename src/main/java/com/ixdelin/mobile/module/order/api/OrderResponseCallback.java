package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands an OrderApi result to the caller. A non-2xx status or a null body is routed to onFailure.
 */
class OrderResponseCallback<T> implements Callback<T> {

    final ApiCallback<T> callback;

    OrderResponseCallback(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.log("response failure : " + t.getMessage());
        callback.onFailure(t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            Logger.log("error code : " + response.code());
            callback.onFailure(new Throwable("error code : " + response.code()));
        }
    }
}
