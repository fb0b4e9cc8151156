/*
 * Completes a single-product fetch by delegating to ProductService. It calls onSuccess with the
 * Product for a 2xx response with a body, and onFailure with a logged message otherwise.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.product.models.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductCallback implements Callback<Product> {


    final ProductService service;
    final ApiCallback callback;

    ProductCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Product> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<Product> call, Response<Product> response) {
        service.handleResponse(response, callback);
    }
}
