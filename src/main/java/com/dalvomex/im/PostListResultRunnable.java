package com.dalvomex.im;

import java.util.List;

/**
 * Delivers one list result to a DataListHandler: onError when there is an error, onSuccess with
 * the list otherwise.
 */
class PostListResultRunnable<T> implements Runnable {

  final DataListHandler<T> handler;
  final ParrotException error;
  final List<T> data;

  PostListResultRunnable(DataListHandler<T> handler, ParrotException error, List<T> data) {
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
