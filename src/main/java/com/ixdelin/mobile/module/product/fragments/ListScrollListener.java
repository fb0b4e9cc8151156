package com.ixdelin.mobile.module.product.fragments;

import android.view.View;
import android.widget.AbsListView;

/**
 * When scrolling stops with the footer shown, asks for the next page of home products while fewer
 * than the server total are loaded and no request is in flight.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final ProductFragment fragment;
    final View footer;

    ListScrollListener(ProductFragment fragment, View footer) {
        this.fragment = fragment;
        this.footer = footer;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && footer.isShown() && !fragment.loadingMore
                && fragment.products.size() < fragment.totalCount) {
            fragment.loadingMore = true;
            fragment.loadProducts();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
