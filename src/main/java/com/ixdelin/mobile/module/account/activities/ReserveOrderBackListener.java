/*
 * Back-button handler that finishes the reserve order list activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ReserveOrderBackListener implements View.OnClickListener {

    final ReserveOrderActivity activity;

    ReserveOrderBackListener(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
