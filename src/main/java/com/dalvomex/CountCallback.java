package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Gets a count; callers hand -1 with the error when counting fails.
 */
public abstract class CountCallback extends MLCallback<Integer> {
    public abstract void done(int count, MLException e);

    @Override
    final void internalDone(Integer count, MLException e) {
        done(count, e);
    }
}
