package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Base of the SDK's callbacks. Each subclass turns internalDone into its own public done method.
 */
public abstract class MLCallback<T> {

    abstract void internalDone(T result, MLException e);

    /**
     * Hands a result to the callback's internalDone; a null callback is skipped. The request
     * tasks in com.dalvomex.sdk deliver through here.
     */
    public static <T> void deliver(MLCallback<T> callback, T result, MLException e) {
        if (callback != null) {
            callback.internalDone(result, e);
        }
    }
}
