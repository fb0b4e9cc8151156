package com.dalvomex;

import android.app.Application;

import com.ixdelin.mobile.AppTestBase;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the SDK as the app does. Until CommonApplication is in the build, the tests run on a
 * plain Application and call DalvoMex.initialize themselves.
 */
@Config(application = Application.class)
public abstract class SdkTestBase extends AppTestBase {

    @Before
    public void startSdk() {
        start();
    }

    /** A start of the app: nothing in memory, the SDK initialized again. */
    protected static void start() {
        MLInstallation.clearCurrentInstallationFromMemory();
        DalvoMex.Options options = new DalvoMex.Options();
        options.appId = "test-app";
        options.clientKey = "test-key";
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
