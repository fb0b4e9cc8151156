/*
 * Retrofit callback shared by both registerOrLogin paths, plain registration and anonymous
 * verification. Each outcome is handed to the manager's handleFailure or handleResponse, which
 * call the stored ResultCallback.
 */
package com.ixdelin.mobile.module.account.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterCallback implements Callback<ResponseBody> {

    final ResultCallback callback;
    final AccountManager manager;

    RegisterCallback(AccountManager manager, ResultCallback callback) {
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
