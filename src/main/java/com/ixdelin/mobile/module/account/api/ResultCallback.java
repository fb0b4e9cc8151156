/*
 * Receives an asynchronous result: onSuccess with the body, otherwise onError.
 */
package com.ixdelin.mobile.module.account.api;

public interface ResultCallback<T> {
    void onSuccess(T object);

    void onError(Throwable throwable);
}
