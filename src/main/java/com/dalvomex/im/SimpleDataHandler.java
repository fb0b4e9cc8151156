package com.dalvomex.im;

/**
 * A DataHandler for listeners that only care about results, such as the message listener given
 * to MLParrot.onMessage. Errors are ignored.
 */
public abstract class SimpleDataHandler<T> extends DataHandler<T> {

  @Override
  public void onError(ParrotException e) {
  }
}
