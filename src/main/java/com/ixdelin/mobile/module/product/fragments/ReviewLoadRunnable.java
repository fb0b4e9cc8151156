/*
 * Task the scroll callback posts on the fragment's handler. Running it calls loadMore, whose
 * guards decide whether a request is actually sent.
 */
package com.ixdelin.mobile.module.product.fragments;

class ReviewLoadRunnable implements Runnable {
    final ReviewFragment reviewFragment;

    ReviewLoadRunnable(ReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public void run() {
        reviewFragment.loadMore();
    }
}
