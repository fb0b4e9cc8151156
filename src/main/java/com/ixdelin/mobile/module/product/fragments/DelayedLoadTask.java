package com.ixdelin.mobile.module.product.fragments;

/**
 * Shows the refresh spinner for the first load; SwipeRefreshLayout only draws it once laid out.
 * ProductPageCallback hides it again.
 */
class DelayedLoadTask implements Runnable {
    final ProductFragment fragment;

    DelayedLoadTask(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.products.isEmpty()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }
}
