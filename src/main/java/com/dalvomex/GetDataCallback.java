/*
 * Callback for raw byte downloads, which forwards the result and any error to done unchanged.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class GetDataCallback extends MLCallback<byte[]> {
    public abstract void done(byte[] result, MLException e);

    @Override
    final void internalDone(byte[] result, MLException e) {
        done(result, e);
    }
}
