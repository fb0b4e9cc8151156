/*
 * Click listener for the tracking web screen's back control; a click closes the ExpressWebActivity
 * it holds.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class ExpressWebBackListener implements View.OnClickListener {
    final ExpressWebActivity activity;

    ExpressWebBackListener(ExpressWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
