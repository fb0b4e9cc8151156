/*
 * Loads the next page of balance records when the list rests with its footer in view; past the
 * last record it says so once.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.AbsListView;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.Logger;

class BalanceListScrollListener implements AbsListView.OnScrollListener {
    final BalanceInOutListActivity activity;

    BalanceListScrollListener(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.footerView.isShown() && !activity.loading) {
            if (activity.details.size() < activity.pageCount) {
                activity.loading = true;
                activity.loadDetails();
            } else if (!activity.noMoreShown) {
                activity.noMoreShown = true;
                Logger.toast(activity, StringResourceIds.activity_points_detail_no_more_data);
            }
        }
    }
}
