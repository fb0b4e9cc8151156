package com.dalvomex;

import com.dalvomex.exception.MLException;

import java.util.List;

/**
 * internalDone is final, so subclasses implement only done, which gets the list unchanged.
 */
public abstract class FindCallback<T> extends MLCallback<List<T>> {
    public abstract void done(List<T> objects, MLException e);

    @Override
    final void internalDone(List<T> objects, MLException e) {
        done(objects, e);
    }
}
