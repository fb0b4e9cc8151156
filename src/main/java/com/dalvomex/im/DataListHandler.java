/*
 * Narrows DataHandler to list results, so onSuccess receives a List; postResponse queues a
 * PostResultRunnable on the given Handler just as the parent does.
 */
package com.dalvomex.im;

import android.os.Handler;

import java.util.List;

public abstract class DataListHandler<T> extends DataHandler<List<T>> {

  @Override
  public abstract void onSuccess(List<T> t);

  @Override
  public abstract void onError(ParrotException e);

  @Override
  public void postResponse(Handler handler, List<T> t, ParrotException e) {
    handler.post(new PostResultRunnable(this, e, t));
  }
}
