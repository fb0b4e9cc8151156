/*
 * An OkHttp interceptor that, at BASIC, logs one line before each request and one after it. The
 * second line carries either the status code and elapsed milliseconds or a failure message.
 */
package com.ixdelin.mobile.module.common.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call through Logger at the level set; logs nothing until a level is set.
 */
public class HttpLogInterceptor implements Interceptor {
    private LogLevel level = LogLevel.NONE;

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the call goes straight through, with no timing or logging.
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }
        Logger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Nanoseconds are divided by 1,000,000, so for example 12,500,000 ns gives 12 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Logger.log("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
