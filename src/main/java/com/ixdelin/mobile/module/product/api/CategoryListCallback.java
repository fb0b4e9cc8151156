/*
 * Retrofit callback for the category list request that adds no logic: each outcome goes straight
 * to the shared ProductService handlers along with the caller's ApiCallback.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.models.ProductType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the valid categories through the shared handlers.
 */
class CategoryListCallback implements Callback<MaxResponse<ProductType>> {

    final ProductService service;
    final ApiCallback callback;

    CategoryListCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<ProductType>> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<ProductType>> call, Response<MaxResponse<ProductType>> response) {
        // The response is passed whole, error statuses included, because Retrofit does not route
        // those to onFailure.
        service.handleResponse(response, callback);
    }
}
