/*
 * Lazily created single entry point for support API calls. fetchServiceList enqueues the request
 * with a ServiceListCallback, which routes the result back into handleResponse or handleFailure.
 * Both of these log problems and report to the caller's ResultCallback.
 */
package com.ixdelin.mobile.module.support.api;

import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.support.models.CustomerServiceList;

import retrofit2.Response;

public class SupportApiManager {

    private static SupportApiManager instance = null;
    private SupportApi supportApi;

    private SupportApiManager() {
        // The SupportApi implementation comes from CommonApplication, so that application instance
        // must exist before the first getInstance call.
        supportApi = CommonApplication.getInstance().getService(SupportApi.class);
    }

    public static SupportApiManager getInstance() {
        if (null == instance) {
            instance = new SupportApiManager();
        }
        return instance;
    }

    public void fetchServiceList(int skip, int limit, ResultCallback<CustomerServiceList> callback) {
        supportApi.getCustomerServiceList(skip, limit).enqueue(new ServiceListCallback(this, callback));
    }

    <T> void handleResponse(Response<T> response, ResultCallback<T> callback) {
        // Success needs both a 2xx status and a non-null body; for example, a 204 with no body
        // still goes to onFailure.
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {

            String msg = null;

            try {
                msg = " error code : " + response.code() + " error body : " + response.errorBody().string() + " response body : " + response.body();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Logger.log(msg);

            callback.onFailure(new Throwable(msg));
        }
    }

    <T> void handleFailure(Throwable throwable, ResultCallback<T> callback) {
        Logger.log("response failure : " + throwable.getMessage());
        callback.onFailure(throwable);
    }

}
