package com.ixdelin.mobile;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubserver.StubServer;

/**
 * Robolectric runner that starts the stub server once per JVM, outside the sandbox, and points the
 * app's base URL settings at it before any application class loads. Each test starts with the
 * server's seeded store, reset before the application is created so that what the app sends at
 * start stays.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // Started first: the server's OkHttp (IM socket side) must see the plain JVM.
        StubServer server = StubServer.get();
        // Retrofit picks its Android platform (callbacks on the main looper) only on "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("ixdelin.api.url", server.url("api/"));
        System.setProperty("dalvomex.api.url", server.url("cloud/"));
        System.setProperty("dalvomex.im.url", server.url("im"));
        System.setProperty("dalvomex.im.socket", stubserver.ImSocket.url());
        System.setProperty("qq.api.url", server.url("qq/"));
        System.setProperty("wechat.api.url", server.url("wechat/"));
        System.setProperty("weibo.api.url", server.url("weibo/"));
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        StubServer.get().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // One server and one Gson for the tests and the app, loaded outside the sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
