package com.ixdelin.mobile.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.utils.ApiConfig;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// CommonApplication needs the SDK, which is not in the build yet.
@Config(application = Application.class)
public class SessionInterceptorTest extends AppTestBase {

    /** Runs one call through the interceptor on OkHttp's thread; returns "code body". */
    private static String get(Application app) {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new SessionInterceptor(app)).build();
        AtomicReference<String> result = new AtomicReference<>();
        client.newCall(new Request.Builder().url(ApiConfig.BASE_URL + "session").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.set("failed " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.set(response.code() + " " + response.body().string());
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void sendsHeadersAndClearsAnExpiredSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = new JsonParser().parse("{\"id\":\"7\",\"sessionToken\":\"tok7\"}").getAsJsonObject();
        server().store().insert("members", member);
        LoginSessionManager.getInstance().saveLoginData(app, member.toString());

        String ok = get(app);
        assertEquals("200 {\"memberId\":\"7\",\"appId\":\"" + app.getString(StringResources.app_id) + "\",\"apiKey\":\""
                + app.getString(StringResources.rest_api_key) + "\",\"userAgent\":\"appmaker-v1.0\"}", ok);

        // The server forgets the session: the call still ends, with its body, and the session is gone.
        server().store().delete("members", "7");
        String expired = get(app);
        assertTrue(expired, expired.startsWith("401 ") && expired.contains("90100"));
        assertTrue(LoginSessionManager.getInstance().isNotLoggedIn(app));
        idle();
        assertEquals(app.getString(StringResources.account_expired), ShadowToast.getTextOfLatestToast());

        // Signed out, requests go without a session.
        assertTrue(get(app).startsWith("200 {\"appId\""));
    }
}
