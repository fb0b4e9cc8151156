package com.dalvomex;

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

    /** Waits until the saves and fetches queued so far have run and delivered. */
    protected static void drainBackgroundQueue() {
        final AtomicBoolean drained = new AtomicBoolean();
        DalvoMex.backgroundQueue.enqueue(() -> drained.set(true));
        waitUntil(drained::get);
        idle();
    }
}
