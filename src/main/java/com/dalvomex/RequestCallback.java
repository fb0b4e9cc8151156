package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Gets the parsed answer of a request, e.g. a JSONObject.
 */
public abstract class RequestCallback<T> extends MLCallback<T> {
    public abstract void done(T result, MLException e);

    @Override
    final void internalDone(T result, MLException e) {
        done(result, e);
    }
}
