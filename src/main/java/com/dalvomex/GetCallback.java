/*
 * Typed callback for fetching one MLObject, which passes the internal result straight to the
 * public done method.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class GetCallback<T extends MLObject> extends MLCallback<T> {
    public abstract void done(T object, MLException e);
    @Override
    final void internalDone(T result, MLException e) {
        done(result, e);
    }
}
