/*
 * Turns Retrofit outcomes into ResultCallback calls. Transport failures and unusable responses go
 * to onError, after logging, and a usable body goes to onSuccess.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.common.utils.Logger;

import retrofit2.Response;

public class ApiResponseHandler {

    public <T> void handleFailure(Throwable t, ResultCallback<T> callback) {
        Logger.log("response failure : " + t.getMessage());
        callback.onError(t);
    }

    public <T> void handleResponse(Response<T> response, ResultCallback<T> callback) {
        // An HTTP error and a success with no body are both errors. A 404 with error body "not
        // found" gives " error code : 404 error body : not found response body : null". If reading
        // the error body throws, the message stays empty.
        if (!response.isSuccessful() || response.body() == null) {
            String message = "";
            try{
                message = " error code : " + response.code() + " error body : " + (response.errorBody() == null ? null : response.errorBody().string())
                        + " response body : " + response.body();
            }catch (Exception e){
                e.printStackTrace();
            }
            Logger.log(message);
            callback.onError(new Throwable(message));
        } else {
            callback.onSuccess(response.body());
        }
    }
}
