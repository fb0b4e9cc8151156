/*
 * Retrofit callback for password resets proved by the old password. Each outcome is passed to the
 * manager's handleFailure or handleResponse, which then calls the stored ResultCallback.
 */
package com.ixdelin.mobile.module.account.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResetPwdByOldCallback implements Callback<ResponseBody> {
    /**
     * A raw type, so the generic argument goes unchecked.
     */
    final ResultCallback callback;
    final AccountManager manager;

    ResetPwdByOldCallback(AccountManager manager, ResultCallback callback) {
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
