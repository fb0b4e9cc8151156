package com.dalvomex;

import com.dalvomex.internal.TaskQueue;
import com.ixdelin.mobile.AppTestBase;

import java.util.concurrent.atomic.AtomicBoolean;

import com.ixdelin.mobile.module.common.StringResources;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK as CommonApplication starts it. The sandbox keeps the SDK's statics from test to test,
 * so each test begins with start(), the start of a new process.
 */
public abstract class SdkTestBase extends AppTestBase {

    @Before
    public void startSdk() {
        start();
    }

    /** A start of the app: nothing in memory, the SDK initialized again. */
    protected static void start() {
        MLInstallation.clearCurrentInstallationFromMemory();
        DalvoMex.Options options = new DalvoMex.Options();
        options.appId = RuntimeEnvironment.getApplication().getString(StringResources.app_id);
        options.clientKey = RuntimeEnvironment.getApplication().getString(StringResources.rest_api_key);
        options.serverRegion = "CN";
        options.analyticsEnable = true;
        DalvoMex.initialize(RuntimeEnvironment.getApplication(), options);
        drainBackgroundQueue();
    }

    /** Runs the body in a start of the app whose cloud cannot be reached; then starts it again. */
    protected static void withCloudUnreachable(Runnable body) {
        String url = System.getProperty("dalvomex.api.url");
        System.setProperty("dalvomex.api.url", "http://127.0.0.1:1/cloud/");
        try {
            start();
            body.run();
        } finally {
            System.setProperty("dalvomex.api.url", url);
            start();
        }
    }

    /** Waits until the saves and fetches queued so far have run and delivered. */
    protected static void drainBackgroundQueue() {
        drain(DalvoMex.backgroundQueue);
    }

    /** Waits until the tasks queued so far have run, then runs the main looper. */
    protected static void drain(TaskQueue queue) {
        final AtomicBoolean drained = new AtomicBoolean();
        queue.enqueue(() -> drained.set(true));
        waitUntil(drained::get);
        idle();
    }
}
