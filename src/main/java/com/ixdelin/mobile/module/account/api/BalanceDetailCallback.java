/*
 * Retrofit calls onFailure when no usable response arrived, such as a network or conversion error.
 * It calls onResponse for every HTTP response, error status codes included, so status checks are
 * left to handleResponse. The body type MaxResponse<BalanceDetail> comes from the call this
 * callback is enqueued on.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class BalanceDetailCallback implements Callback<MaxResponse<BalanceDetail>> {
    /**
     * Both fields are set once in the constructor and are the only state the callback holds.
     */
    final ResultCallback callback;
    final AccountManager manager;

    BalanceDetailCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<BalanceDetail>> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<BalanceDetail>> call, Response<MaxResponse<BalanceDetail>> response) {
        manager.handleResponse(response, callback);
    }
}
