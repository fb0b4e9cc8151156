/*
 * Retrofit callback for the product tag request; it keeps the service and the caller's ApiCallback
 * and passes each failure or response to the matching ProductService handler.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.models.ProductTag;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the product tags through the shared handlers.
 */
class ProductTagCallback implements Callback<MaxResponse<ProductTag>> {

    /**
     * All decoding of the reply is left to this service's handlers; this class does none.
     */
    final ProductService service;
    final ApiCallback callback;

    ProductTagCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<ProductTag>> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<ProductTag>> call, Response<MaxResponse<ProductTag>> response) {
        service.handleResponse(response, callback);
    }
}
