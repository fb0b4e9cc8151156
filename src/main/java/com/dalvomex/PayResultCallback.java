package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Gets whether the payment channel reports the bill paid.
 */
public abstract class PayResultCallback extends MLCallback<Boolean> {
    public abstract void done(boolean paid, MLException e);

    @Override
    final void internalDone(Boolean paid, MLException e) {
        done(paid != null && paid, e);
    }
}
