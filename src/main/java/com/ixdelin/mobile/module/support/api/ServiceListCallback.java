/*
 * Retrofit callback for the customer service list. It passes both outcomes to SupportApiManager,
 * which judges success from the status and body and then calls the wrapped ResultCallback.
 */
package com.ixdelin.mobile.module.support.api;

import com.ixdelin.mobile.module.support.models.CustomerServiceList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceListCallback implements Callback<CustomerServiceList> {
    final SupportApiManager manager;
    final ResultCallback callback;

    ServiceListCallback(SupportApiManager supportApiManager, ResultCallback resultCallback) {
        manager = supportApiManager;
        callback = resultCallback;
    }

    @Override
    public void onResponse(Call<CustomerServiceList> call, Response<CustomerServiceList> response) {
        // Responses with a non-2xx status also arrive here, and handleResponse turns them into
        // onFailure.
        manager.handleResponse(response, callback);
    }

    @Override
    public void onFailure(Call<CustomerServiceList> call, Throwable throwable) {
        manager.handleFailure(throwable, callback);
    }
}
