/*
 * Callback that unpacks a (used, available) pair into two plain numbers for done.
 */
package com.dalvomex;

import android.support.v4.util.Pair;

import com.dalvomex.exception.MLException;

public abstract class GetUsageCallback extends MLCallback<Pair<Integer, Long>> {
    public abstract void done(int used, long available, MLException e);

    @Override
    final void internalDone(Pair<Integer, Long> result, MLException e) {
        // On success the pair must not be null, because its Integer and Long are unboxed into int
        // and long.
        if (e == null) {
            done(result.first, result.second, null);
        } else {
            // On error the pair is ignored and -1 is passed for both values as a sentinel.
            done(-1, -1, e);
        }
    }

}
