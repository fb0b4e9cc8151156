/*
 * Callback that delivers an MLPrivateFile metadata result and error to done unchanged.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class GetMetaDataCallback extends MLCallback<MLPrivateFile> {
    public abstract void done(MLPrivateFile result, MLException e);

    @Override
    final void internalDone(MLPrivateFile result, MLException e) {
        done(result, e);
    }
}
