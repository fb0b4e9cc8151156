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
        // resultCount receives the number of rows visible in the latest scroll callback.
        activity.resultCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == 0 && view.isShown() && !activity.finished) {
            // pageNumber holds the server's total, so with 20 of 45 loaded another load starts.
            // Setting finished blocks repeat triggers until ProductsLoadCallback clears it, and
            // setting loading keeps the toast from repeating.
            if (activity.products.size() < activity.pageNumber) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.finished = true;
                activity.loadProducts();
            } else if (activity.products.size() > activity.resultCount - 1 && !activity.loading) {
                activity.loading = true;
                Logger.showToast(activity, R.string.toast_no_more);
            }
        }
    }

}
