/*
 * Loads the next page of point records when the list rests with its footer in view; past the last
 * record it says so once.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.AbsListView;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.Logger;

class PointsScrollListener implements AbsListView.OnScrollListener {
    final PointsDetailActivity activity;

    PointsScrollListener(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.visibleCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.footerView.isShown() && !activity.loading) {
            if (activity.details.size() < activity.totalCount) {
                activity.loading = true;
                activity.loadDetails();
            } else if (!activity.noMoreShown) {
                activity.noMoreShown = true;
                Logger.toast(activity, StringResourceIds.activity_points_detail_no_more_data);
            }
        }
    }
}
