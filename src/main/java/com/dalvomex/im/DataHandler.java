/*
 * Callback for one asynchronous result; postResponse queues a PostResultRunnable carrying this
 * handler, error and value on the given Android Handler.
 */
package com.dalvomex.im;

import android.os.Handler;

public abstract class DataHandler<T> {

  public abstract void onSuccess(T t);

  public abstract void onError(ParrotException e);

  public void postResponse(Handler handler, T t, ParrotException e) {
    handler.post(new PostResultRunnable(this, e, t));
  }
}
