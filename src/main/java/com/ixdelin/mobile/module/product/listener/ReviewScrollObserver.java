package com.ixdelin.mobile.module.product.listener;

/**
 * Told when the review list has been scrolled to its last row and the next page is wanted.
 */
public interface ReviewScrollObserver {

    void onLoadMore();
}
