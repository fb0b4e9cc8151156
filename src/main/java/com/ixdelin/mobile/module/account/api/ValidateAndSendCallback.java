/*
 * Passes a Retrofit call's outcome, as a raw body, on to the account module's ResultCallback. A
 * transport failure and every HTTP response received, whatever its status code, go straight to the
 * AccountManager given at construction, together with the caller's callback.
 */
package com.ixdelin.mobile.module.account.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class ValidateAndSendCallback implements Callback<ResponseBody> {
    final ResultCallback callback;
    final AccountManager manager;

    ValidateAndSendCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        manager.handleResponse(response, callback);
    }
}
