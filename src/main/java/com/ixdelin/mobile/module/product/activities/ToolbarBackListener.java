/*
 * Toolbar back handler for the order detail screen. It returns the loaded order's status under
 * intent_order_id_key and then closes.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    ToolbarBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If the order never loaded, the activity closes with no result set.
        if (activity.order != null) {
            Intent intent = new Intent().putExtra("intent_order_id_key", activity.order.getOrderStatus());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
