package com.ixdelin.mobile.module.common;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

/**
 * Adds the DalvoMex app headers and the session token to every network request. It clears the
 * stored session when the server answers 401 with certain error codes.
 */
class SessionInterceptor implements Interceptor {
    final CommonApplication app;

    SessionInterceptor(CommonApplication app) {
        this.app = app;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl oldUrl = chain.request().url();
        // Rebuilds the URL unchanged.
        HttpUrl newUrl = oldUrl.
                newBuilder()
                .build();

        Request newRequest;
        // User-Agent is removed first because addHeader appends; without the removal the request
        // would carry two User-Agent values.
        newRequest = chain.request()
                .newBuilder()
                .url(newUrl)
                .removeHeader("User-Agent")
                .addHeader("X-ML-AppId", app.getString(StringResources.app_id))
                .addHeader("X-ML-APIKey", app.getString(StringResources.rest_api_key))
                .addHeader("User-Agent", "appmaker-v1.0")
                .addHeader("X-ML-Session-Token", LoginSessionManager.getInstance().getSessionToken(app.getApplicationContext()))
                .build();

        Response response = chain.proceed(newRequest);

        // Only 401 responses are inspected. All other responses pass through untouched.
        if (response.code() == 401) {
            try {
                // A peeked copy is read, so the caller still gets the body.
                JSONObject result = new JSONObject(new String(response.peekBody(Long.MAX_VALUE).bytes()));
                if (result.has("errorCode") && (result.getInt("errorCode") == 90100 || result.getInt("errorCode") == 90101)) {
                    //session 过期
                    Logger.log("===========================session error===========" + result.getInt("errorCode"));
                    LoginSessionManager.getInstance().clearSession(app);
                    // The toast is shown on the main thread; this runs on OkHttp's.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.showToast(app.getApplicationContext(), StringResources.account_expired);
                        }
                    });
                }
            } catch (Exception e) {
                // JSON parse errors and all other failures end up here, so the 401 response is
                // still returned.
                e.printStackTrace();
            }
        }


        return response;
    }
}
