package com.ixdelin.mobile.module.product.api;

/**
 * Result of a ProductService request, delivered on the main thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable t);
}
