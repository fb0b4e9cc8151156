/*
 * onFailure covers calls that got no usable response, and onResponse covers every HTTP response,
 * error status included. The body is already converted to ReserveOrderList by the call this
 * callback is enqueued on, and handleResponse receives it unchanged.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.ReserveOrderList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class ReserveOrderCallback implements Callback<ReserveOrderList> {
    /**
     * These are fixed in the constructor and are the only state both methods use.
     */
    final ResultCallback callback;
    final AccountManager manager;

    ReserveOrderCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ReserveOrderList> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<ReserveOrderList> call, Response<ReserveOrderList> response) {
        manager.handleResponse(response, callback);
    }
}
