/*
 * Completes an order submission. The Order returned by the server reaches onSuccess through
 * ProductService.handleResponse, while network errors and unsuccessful replies are logged and
 * reported through onFailure.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.product.models.Order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PostOrderCallback implements Callback<Order> {

    final ProductService service;
    final ApiCallback callback;

    PostOrderCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Order> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<Order> call, Response<Order> response) {
        service.handleResponse(response, callback);
    }
}
