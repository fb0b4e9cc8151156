/*
 * Receives the review adapter's load-more signal and posts the fragment's load-more task on its
 * handler to run one second later.
 */
package com.ixdelin.mobile.module.product.fragments;

import com.ixdelin.mobile.module.product.listener.ReviewScrollObserver;

class ReviewScrollCallback implements ReviewScrollObserver {
    final ReviewFragment reviewFragment;

    ReviewScrollCallback(ReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public void onLoadMore() {
        reviewFragment.handler.postDelayed(reviewFragment.loadMoreTask, 1000);
    }
}
