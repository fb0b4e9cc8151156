/*
 * Retrofit calls onFailure when no usable response arrived and onResponse for any HTTP response,
 * error status included. The body is typed as FavorList by the call this callback is enqueued on,
 * and all checks happen in handleResponse.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.common.models.FavorList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class FavorCallback implements Callback<FavorList> {
    /**
     * These are the only state, fixed at construction and shared by both methods.
     */
    final ResultCallback callback;
    final AccountManager manager;

    FavorCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<FavorList> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<FavorList> call, Response<FavorList> response) {
        manager.handleResponse(response, callback);
    }
}
