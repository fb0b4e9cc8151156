/*
 * Sends real Retrofit calls through the application's client to the test server, then checks what
 * the client adds and how it handles a lost session. get enqueues one call, turns either callback
 * into a "code body" string and waits until that arrives, so each request reads as synchronous.
 * The test stores a member with a token, saves it as the login and expects the server to echo
 * member id, app id, key and user agent. It then deletes the member and expects a 401 carrying
 * 90100, a cleared login and an expired-account toast.
 */
package com.ixdelin.mobile.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SessionInterceptorTest extends AppTestBase {

    /**
     * An endpoint declared only for this test; going by the assertions, the server answers
     * "session" with the identity values it received, as JSON.
     */
    interface SessionApi {
        @GET("session")
        retrofit2.Call<ResponseBody> session();
    }

    /** One call through the application's Retrofit client; returns "code body". */
    private static String get() {
        AtomicReference<String> result = new AtomicReference<>();
        CommonApplication.getInstance().getService(SessionApi.class).session().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Non-2xx answers are read from errorBody, because Retrofit leaves body null
                    // for them; this is what lets the 401 body and its error code be checked.
                    result.set(response.code() + " " + (response.isSuccessful() ? response.body() : response.errorBody()).string());
                } catch (IOException e) {
                    result.set("unreadable " + e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                result.set("failed " + t);
            }
        });
        // The callback may run on another thread; the AtomicReference makes its write visible, and
        // waitUntil polls until it is set.
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void sendsHeadersAndClearsAnExpiredSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = new JsonParser().parse("{\"id\":\"7\",\"sessionToken\":\"tok7\"}").getAsJsonObject();
        server().store().insert("members", member);
        // Saving the same JSON as login data is what makes the client send member id 7 and token
        // tok7 on the next requests.
        LoginSessionManager.getInstance().saveLoginData(app, member.toString());

        String ok = get();
        assertEquals("200 {\"memberId\":\"7\",\"appId\":\"" + app.getString(StringResources.app_id) + "\",\"apiKey\":\""
                + app.getString(StringResources.rest_api_key) + "\",\"userAgent\":\"appmaker-v1.0\"}", ok);

        // The server forgets the session: the call still ends, with its body, and the session is gone.
        server().store().delete("members", "7");
        String expired = get();
        assertTrue(expired, expired.startsWith("401 ") && expired.contains("90100"));
        assertTrue(LoginSessionManager.getInstance().isNotLoggedIn(app));
        // The toast is posted to the main looper, so idle runs it before the latest toast is read.
        idle();
        assertEquals(app.getString(StringResources.account_expired), ShadowToast.getTextOfLatestToast());

        // Signed out, requests go without a session.
        assertTrue(get().startsWith("200 {\"appId\""));
    }
}
