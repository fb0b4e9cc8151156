/*
 * Drives paging of the products list. When scrolling stops with the footer view shown, it either
 * requests the next page or shows a "no more" toast once everything is loaded.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.AbsListView;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;

class ProductsScrollListener implements AbsListView.OnScrollListener {

    final ProductsActivity activity;
    final View view;

    ProductsScrollListener(ProductsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // visibleCount receives the number of rows visible in the latest scroll callback.
        activity.visibleCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.isShown() && !activity.loadingMore) {
            // totalCount holds the server's total, so with 20 of 45 loaded another load starts.
            // Setting loadingMore blocks repeat triggers until ProductsLoadCallback clears it, and
            // setting noMoreShown keeps the toast from repeating.
            if (activity.products.size() < activity.totalCount) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loadingMore = true;
                activity.loadProducts();
            } else if (activity.products.size() > activity.visibleCount - 1 && !activity.noMoreShown) {
                activity.noMoreShown = true;
                Logger.showToast(activity, R.string.toast_no_more);
            }
        }
    }

}
