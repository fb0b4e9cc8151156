/*
 * Back-button handler that finishes the reserve order detail activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ReserveOrderDetailBackListener implements View.OnClickListener {

    final ReserveOrderDetailActivity activity;

    ReserveOrderDetailBackListener(ReserveOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
