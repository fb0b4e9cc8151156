package com.dalvomex.im;

/**
 * Delivers one result to a DataHandler on the thread it is posted to: onError when there is an
 * error, onSuccess with the data otherwise.
 */
class PostResultRunnable<T> implements Runnable {

  final DataHandler<T> handler;
  final ParrotException error;
  final T data;

  PostResultRunnable(DataHandler<T> handler, ParrotException error, T data) {
    this.handler = handler;
    this.error = error;
    this.data = data;
  }

  @Override
  public void run() {
    if (error != null) {
      handler.onError(error);
    } else {
      handler.onSuccess(data);
    }
  }
}
