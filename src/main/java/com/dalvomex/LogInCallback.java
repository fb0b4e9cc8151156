/*
 * Login callback that passes the resulting MLUser and any error to done.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class LogInCallback extends MLCallback<MLUser> {
    /**
     * 回调方法
     * @param user
     * @param e
     */
    public abstract void done(MLUser user, MLException e);

    @Override
    final void internalDone(MLUser user, MLException e){
        done(user, e);
    }
}
