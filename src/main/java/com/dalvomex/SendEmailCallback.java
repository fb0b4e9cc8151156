package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * A sent email has no result, so only the error is forwarded to done.
 */
public abstract class SendEmailCallback extends MLCallback<Void> {
    public abstract void done(MLException e);

    @Override
    final void internalDone(Void v, MLException e) {
        done(e);
    }
}
