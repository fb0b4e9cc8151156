/*
 * Appends one page of point records to the list and advances the paging offset; the first reply
 * also creates the list and records the total count.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import java.util.ArrayList;

class PointsDetailPageCallback implements ResultCallback<MaxResponse<PointDetail>> {
    final PointsDetailActivity activity;

    PointsDetailPageCallback(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<PointDetail> response) {
        if (activity.details == null) {
            activity.details = new ArrayList<>();
            activity.pageOffset = 0;
            activity.totalCount = response.getCount();
        }
        activity.details.addAll(response.getResults());
        activity.pageOffset += response.getResults().size();
        activity.refreshList();
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
