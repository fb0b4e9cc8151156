/*
 * Retrofit callback for password resets proved by SMS code. Each outcome goes to the manager's
 * handleFailure or handleResponse, which in turn calls the stored ResultCallback.
 */
package com.ixdelin.mobile.module.account.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResetPwdByCodeCallback implements Callback<ResponseBody> {
    /**
     * A raw type, so the generic argument goes unchecked.
     */
    final ResultCallback callback;
    final AccountManager manager;

    ResetPwdByCodeCallback(AccountManager manager, ResultCallback callback) {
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
