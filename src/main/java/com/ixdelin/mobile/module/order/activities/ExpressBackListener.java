/*
 * Click listener for the express screen's back control; a click closes the ExpressActivity it
 * holds.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class ExpressBackListener implements View.OnClickListener {
    final ExpressActivity activity;

    ExpressBackListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
