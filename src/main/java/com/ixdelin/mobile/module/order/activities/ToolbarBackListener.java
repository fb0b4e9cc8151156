package com.ixdelin.mobile.module.order.activities;

import android.view.View;

/**
 * Closes the order detail screen when the toolbar's up button is clicked; finish() hands the
 * order's status back to the caller.
 */
class ToolbarBackListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ToolbarBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
