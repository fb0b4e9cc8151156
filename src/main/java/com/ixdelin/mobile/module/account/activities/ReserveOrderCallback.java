/*
 * Receives one page of reserve orders, appends it to the activity's list and advances the paging
 * offset. It then clears the loading flag that ReserveOrderScrollListener sets before it asks for
 * more.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.account.models.ReserveOrderList;

import java.util.ArrayList;

class ReserveOrderCallback implements ResultCallback<ReserveOrderList> {

    final ReserveOrderActivity activity;

    ReserveOrderCallback(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReserveOrderList reserveOrderList) {
        // The first response creates the list, resets the offset and records the total count;
        // later pages keep that first total.
        if (this.activity.orders == null) {
            this.activity.orders = new ArrayList<>();
            this.activity.pageOffset = 0;
            this.activity.totalCount = reserveOrderList.getCount();
        }
        if (reserveOrderList != null) {
            if (reserveOrderList.getResults() != null) {
                this.activity.orders.addAll(reserveOrderList.getResults());
                // The offset grows by the number of items received. Example: pages of 10 and 7
                // give an offset of 17.
                this.activity.pageOffset += reserveOrderList.getResults().size();
            }
            this.activity.refreshList();
        }
        // Cleared on both success and error so that scrolling can trigger the next load.
        this.activity.loading = false;
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        this.activity.loading = false;
        this.activity.progressBar.setVisibility(View.GONE);
    }

}
