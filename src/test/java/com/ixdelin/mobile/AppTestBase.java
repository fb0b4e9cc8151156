package com.ixdelin.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server (its store reset for each test by AppTestRunner), and
 * ways to let the main looper run until asynchronous work (HTTP callbacks) has arrived.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    /** Singletons that keep what they were made with: the client or context of an application. */
    private static final String[] SINGLETONS = {
            "com.ixdelin.mobile.module.account.api.AccountManager",
            "com.ixdelin.mobile.module.product.api.ProductService",
            "com.ixdelin.mobile.module.order.api.OrderApiClient",
            "com.ixdelin.mobile.module.common.api.CommonApiManager",
            "com.ixdelin.mobile.module.support.api.SupportApiManager",
            "com.ixdelin.mobile.module.common.utils.AddressDbHelper",
    };

    /** The sandbox keeps statics from test to test: each test starts as a new process would. */
    @Before
    public void forgetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static StubServer server() {
        return StubServer.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after 30 s (a busy machine is slow). */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
