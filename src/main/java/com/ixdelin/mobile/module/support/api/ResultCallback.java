/*
 * Generic result listener: onSuccess receives the parsed value and onFailure receives the error.
 */
package com.ixdelin.mobile.module.support.api;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFailure(Throwable throwable);

}
