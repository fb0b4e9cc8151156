/*
 * Appends one page of balance records to the list activity and advances its paging offset; the
 * first reply also creates the list and records the total count.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import java.util.ArrayList;

class BalanceListLoadCallback implements ResultCallback<MaxResponse<BalanceDetail>> {
    final BalanceInOutListActivity activity;

    BalanceListLoadCallback(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<BalanceDetail> response) {
        // A null details list marks the first page, so pageCount comes from that reply only. E.g.
        // pages of 20 with count 45 give offsets 20, 40, then 45.
        if (activity.details == null) {
            activity.details = new ArrayList<>();
            activity.pageOffset = 0;
            activity.pageCount = response.getCount();
        }

        if (response != null) {
            activity.details.addAll(response.getResults());
            activity.pageOffset += response.getResults().size();
            activity.showList();
        }

        // On success and on error alike, loading is cleared and the progress bar hidden.
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
