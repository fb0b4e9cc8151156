/*
 * Logout callback with no result value, so done receives only the error.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class LogOutCallback extends MLCallback<Void> {
    /**
     * 回调方法
     * @param e
     */
    public abstract void done(MLException e);

    @Override
    final void internalDone(Void v, MLException e){
        done(e);
    }
}
