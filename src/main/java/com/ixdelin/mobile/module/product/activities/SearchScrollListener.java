/*
 * Pages search results the same way ProductsScrollListener pages the products list, using the
 * footer's visibility to detect the end of the list.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.AbsListView;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchActivity activity;
    final View footer;

    SearchScrollListener(SearchActivity activity, View footer) {
        this.activity = activity;
        this.footer = footer;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // visibleCount receives the visible row count of the latest scroll, and the no-more check
        // below compares against it.
        activity.visibleCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_IDLE && footer.isShown() && !activity.loadingMore) {
            // totalCount holds the server total, so with 30 of 50 loaded another performSearch starts.
            // Setting loadingMore blocks repeat triggers until SearchLoadCallback clears it.
            if (activity.results.size() < activity.totalCount) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.loadingMore = true;
                activity.performSearch();
            } else if (activity.results.size() > activity.visibleCount - 1 && !activity.noMoreShown) {
                activity.noMoreShown = true;
                Logger.showToast(activity, R.string.toast_no_more);
            }
        }
    }

}
