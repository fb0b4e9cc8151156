package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands an OrderApi result to the caller through ProductService's shared handlers: a non-2xx
 * status or a null body is routed to onFailure.
 */
class OrderResponseCallback<T> implements Callback<T> {

    final ApiCallback<T> callback;

    OrderResponseCallback(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ProductService.getInstance().handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ProductService.getInstance().handleResponse(response, callback);
    }
}
