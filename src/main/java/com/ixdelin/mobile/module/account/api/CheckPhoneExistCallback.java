/*
 * Retrofit calls onFailure when no usable response arrived and onResponse for any HTTP response,
 * including error status codes. The Object payload inside MaxResponse means this callback keeps no
 * typed result, and handleResponse decides success.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the result to the shared failure and response handling in AccountManager.
 */
class CheckPhoneExistCallback implements Callback<MaxResponse<Object>> {
    /**
     * These are the only state, set in the constructor and used by both methods.
     */
    final ResultCallback callback;
    final AccountManager manager;

    CheckPhoneExistCallback(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<Object>> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<Object>> call, Response<MaxResponse<Object>> response) {
        manager.handleResponse(response, callback);
    }
}
