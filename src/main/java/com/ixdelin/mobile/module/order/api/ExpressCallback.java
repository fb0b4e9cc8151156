package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.product.api.ApiCallback;

/**
 * Result of the express lookup, delivered on the main thread.
 */
public interface ExpressCallback<T> extends ApiCallback<T> {
}
