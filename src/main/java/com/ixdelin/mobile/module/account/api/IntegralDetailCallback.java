/*
 * Retrofit calls onFailure when no usable response arrived and onResponse for every HTTP response,
 * error codes included. The payload is typed as MaxResponse<PointDetail> by the call this callback
 * is enqueued on, and handleResponse receives the whole Response to check status and body.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class IntegralDetailCallback implements Callback<MaxResponse<PointDetail>> {
    /**
     * Set once in the constructor; these are the only state the callback holds.
     */
    final ResultCallback callback;
    final AccountManager manager;

    IntegralDetailCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<PointDetail>> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<PointDetail>> call, Response<MaxResponse<PointDetail>> response) {
        manager.handleResponse(response, callback);
    }
}
