package com.ixdelin.mobile.module.common.api;

/**
 * Result of a CommonApiManager call, delivered on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
