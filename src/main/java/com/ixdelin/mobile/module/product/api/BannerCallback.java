/*
 * Retrofit callback for the banner request. It sends network failures to
 * ProductService.handleFailure and every HTTP response, successful or not, to handleResponse,
 * which then calls the caller's onSuccess or onFailure.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.product.models.BannerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannerCallback implements Callback<BannerResponse> {

    final ProductService service;
    final ApiCallback callback;

    BannerCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<BannerResponse> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        service.handleResponse(response, callback);
    }
}
