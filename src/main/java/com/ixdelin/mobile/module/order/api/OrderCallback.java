package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.product.api.ApiCallback;

/**
 * Result of an OrderApiClient request about orders, delivered on the main thread.
 */
public interface OrderCallback<T> extends ApiCallback<T> {
}
