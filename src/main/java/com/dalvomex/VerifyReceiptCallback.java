package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Gets whether the store knows the receipt as a purchase of this user.
 */
public abstract class VerifyReceiptCallback extends MLCallback<Boolean> {
    public abstract void done(boolean valid, MLException e);

    @Override
    final void internalDone(Boolean valid, MLException e) {
        done(valid != null && valid, e);
    }
}
