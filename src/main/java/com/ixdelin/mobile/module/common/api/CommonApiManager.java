/*
 * Wraps the shared REST endpoints, which cover the points rule and the member's address book,
 * behind asynchronous methods that take a RequestCallback. A single instance, made on first use,
 * obtains the CommonApi service from CommonApplication. Each method builds a call, enqueues it,
 * and passes the answer through ResultCallback. ResultCallback logs errors and sends HTTP failures
 * down the same onFailure path as network failures. Address paths are keyed by the member id, plus
 * the address id for a single address.
 */
package com.ixdelin.mobile.module.common.api;

import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.models.Integral;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Calls shared by the modules: the points rule and the member's delivery addresses.
 */
public class CommonApiManager {

    /**
     * Retrofit endpoints of this manager.
     */
    public interface CommonApi {
        @GET("settings/getIntegralDec")
        Call<Integral> getIntegralRule();

        @GET("mems/{memid}/address")
        Call<MaxResponse<Address>> getAddressList(@Path("memid") String userId);

        @GET("mems/{memid}/address/{addressId}")
        Call<Address> getAddress(@Path("memid") String userId, @Path("addressId") String addressId);

        @POST("mems/{memid}/address")
        Call<Address> addAddress(@Path("memid") String userId, @Body Address address);

        @PUT("mems/{memid}/address/{addressId}")
        Call<Address> updateAddress(@Path("memid") String userId, @Path("addressId") String addressId,
                                    @Body Address address);

        /**
         * The answer is taken as a raw body and is not converted into a model.
         */
        @DELETE("mems/{memid}/address/{addressId}")
        Call<ResponseBody> deleteAddress(@Path("memid") String userId, @Path("addressId") String addressId);

        @PUT("mems/{memid}/address/{addressId}/default")
        Call<Address> setDefaultAddress(@Path("memid") String userId, @Path("addressId") String addressId);
    }

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static CommonApiManager instance;

    private CommonApi api;

    private CommonApiManager() {
        api = CommonApplication.getInstance().getService(CommonApi.class);
    }

    public static CommonApiManager getInstance() {
        if (instance == null) {
            instance = new CommonApiManager();
        }
        return instance;
    }

    public void getIntegralRule(RequestCallback<Integral> callback) {
        api.getIntegralRule().enqueue(new ResultCallback<Integral>(callback));
    }

    public void getAddressList(String userId, RequestCallback<MaxResponse<Address>> callback) {
        api.getAddressList(userId).enqueue(new ResultCallback<MaxResponse<Address>>(callback));
    }

    public void getAddress(String userId, String addressId, RequestCallback<Address> callback) {
        api.getAddress(userId, addressId).enqueue(new ResultCallback<Address>(callback));
    }

    public void addAddress(String userId, Address address, RequestCallback<Address> callback) {
        api.addAddress(userId, address).enqueue(new ResultCallback<Address>(callback));
    }

    public void updateAddress(String userId, Address address, RequestCallback<Address> callback) {
        // The address id in the path comes from the object itself, so the Address passed in must
        // carry the id it got from the server.
        api.updateAddress(userId, address.getId(), address).enqueue(new ResultCallback<Address>(callback));
    }

    public void deleteAddress(String userId, String addressId, RequestCallback<ResponseBody> callback) {
        api.deleteAddress(userId, addressId).enqueue(new ResultCallback<ResponseBody>(callback));
    }

    public void setDefaultAddress(String userId, String addressId, RequestCallback<Address> callback) {
        api.setDefaultAddress(userId, addressId).enqueue(new ResultCallback<Address>(callback));
    }

    /**
     * Hands a 2xx answer with a body to onSuccess and everything else to onFailure.
     */
    private static class ResultCallback<T> implements Callback<T> {
        private final RequestCallback<T> callback;

        ResultCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A 2xx status without a body, such as a 204, also goes to onFailure, because
            // onSuccess only ever receives a non-null result.
            if (response.isSuccessful() && response.body() != null) {
                callback.onSuccess(response.body());
            } else {
                Logger.log("error code : " + response.code());
                // HTTP errors reach the caller as a Throwable whose message carries the status
                // code, for example "error code : 404".
                callback.onFailure(new Throwable("error code : " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Logger.log("response failure : " + t.getMessage());
            // Network and conversion failures pass the original Throwable through unchanged.
            callback.onFailure(t);
        }
    }
}
