/*
 * Adapts a Retrofit callback for a page of products to the app's ApiCallback. It forwards a
 * transport failure to service.handleFailure and any received response to service.handleResponse.
 * That way this request is settled by the same code as the service's other requests.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.models.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers a sorted page of a category's products through the shared handlers.
 */
class BannerCategoryProductsCallback implements Callback<MaxResponse<Product>> {

    final ProductService service;
    final ApiCallback callback;

    BannerCategoryProductsCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<Product>> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<Product>> call, Response<MaxResponse<Product>> response) {
        // Every HTTP response comes here, error statuses included, and handleResponse decides
        // whether the callback sees success or failure.
        service.handleResponse(response, callback);
    }
}
