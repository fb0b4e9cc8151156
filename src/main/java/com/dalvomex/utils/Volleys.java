package com.dalvomex.utils;

import android.content.Context;
import android.os.Handler;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

/**
 * <p/>
 * Builds a {@link RequestQueue} whose responses are delivered through a given {@link Handler}.
 * </p>
 */
public class Volleys {

    /**
     * @see Volleys#newRequestQueue(Context, BaseHttpStack, int, Handler)
     */
    public static RequestQueue newRequestQueue(Context context, Handler responseHandler) {
        // A maxSize of -1 selects the default disk cache size.
        return Volleys.newRequestQueue(context, null, -1, responseHandler);
    }

    /**
     * Creates and starts a request queue.
     *
     * @param context         a {@link Context} to use for creating the cache dir.
     * @param stack           a {@link BaseHttpStack} to use for the network, or null for default.
     * @param maxSize         the max disk size in bytes of volley's cache disk file,
     *                        if -1 or less
     *                        will use the value in default disk cache.
     * @param responseHandler {@link Handler} to use to handler the response
     * @return the new {@link RequestQueue}
     */
    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack, int maxSize,
                                               Handler responseHandler) {
        // Responses are cached in a "volley" subdirectory of the app cache dir.
        File cacheDir = new File(context.getCacheDir(), "volley");
        if (stack == null) {
            stack = new HurlStack();
        }
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue;
        // uses the default delivery provided by Volley.
        if (responseHandler == null) {
            // With no handler, stack and maxSize are ignored and the default Volley queue is
            // built.
            queue = Volley.newRequestQueue(context);
        } else {
            // Any value of -1 or below means the default size. 0 is passed through as a zero-byte
            // limit.
            if (maxSize <= -1) {
                queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                        4, new ExecutorDelivery(responseHandler));
            } else {
                // Four network dispatcher threads. Responses are delivered through the given
                // handler.
                queue = new RequestQueue(new DiskBasedCache(cacheDir, maxSize), network,
                        4, new ExecutorDelivery(responseHandler));
            }
        }
        // Started here, so callers must not expect to configure the queue before it runs.
        queue.start();
        return queue;
    }
}
