/*
 * Receives the shipment tracking result for an ExpressActivity, and either way it hides the
 * progress bar. On success it fills the express list through a new ExpressListAdapter over the
 * tracking entries and hands the whole result to showExpressInfo. On failure it logs and shows a
 * server error toast.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.adapters.ExpressListAdapter;
import com.ixdelin.mobile.module.order.api.ExpressCallback;
import com.ixdelin.mobile.module.order.models.ExpressInfo;

class ExpressInfoCallback implements ExpressCallback<ExpressInfo> {
    final ExpressActivity activity;

    ExpressInfoCallback(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExpressInfo data) {
        activity.progressBar.setVisibility(View.GONE);
        Logger.log("fetch express success" + data.getCom() + "  " + data.getState());
        // A fresh adapter over data.getData() is built on every success, replacing whatever list
        // was shown before.
        ExpressListAdapter adapter = new ExpressListAdapter(data.getData(), activity.context);
        activity.expressList.setAdapter(adapter);
        activity.showExpressInfo(data);
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.log("fetch express onFail");
        activity.progressBar.setVisibility(View.GONE);
        Logger.showToast(activity.context, R.string.server_error);
    }
}
