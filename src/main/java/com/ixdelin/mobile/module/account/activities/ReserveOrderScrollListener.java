/*
 * Drives paging of the reserve order list. When scrolling stops with the footer on screen and no
 * load running, it asks for the next page while fewer orders are loaded than the total. Otherwise
 * it shows the no-more-data toast once.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.AbsListView;

import com.ixdelin.mobile.module.account.StringResourceIds;

class ReserveOrderScrollListener implements AbsListView.OnScrollListener {

    final ReserveOrderActivity activity;

    ReserveOrderScrollListener(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records how many rows are on screen, for the no-more-data check below.
        this.activity.visibleCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.activity.footerView.isShown() && !this.activity.loading) {
            if (this.activity.orders.size() < this.activity.totalCount) {
                // Set before loadOrders so that a second idle event cannot start a parallel
                // request; ReserveOrderCallback clears it.
                this.activity.loading = true;
                this.activity.loadOrders();
            } else {
                // Shows only once the loaded orders reach the visible row count minus one, so 8
                // visible rows need at least 7 orders. noMoreShown limits the toast to one
                // showing.
                if (this.activity.orders.size() >= this.activity.visibleCount - 1 && !this.activity.noMoreShown) {
                    this.activity.noMoreShown = true;
                    com.ixdelin.mobile.module.common.utils.Logger.toast(this.activity, StringResourceIds.activity_reserve_no_more_data);
                }
            }
        }
    }

}
