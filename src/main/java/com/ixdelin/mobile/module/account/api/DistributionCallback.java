/*
 * Retrofit calls onFailure when no usable response arrived and onResponse for every HTTP response,
 * error codes included. The body is already converted to DistributorList by the call this callback
 * is enqueued on, and handleResponse receives it unchanged.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.DistributorList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class DistributionCallback implements Callback<DistributorList> {
    /**
     * These are set once in the constructor and are the callback's only state.
     */
    final ResultCallback callback;
    final AccountManager manager;

    DistributionCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<DistributorList> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<DistributorList> call, Response<DistributorList> response) {
        manager.handleResponse(response, callback);
    }
}
