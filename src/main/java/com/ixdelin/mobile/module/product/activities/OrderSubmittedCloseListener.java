/*
 * Click listener that closes OrderSubmittedActivity by calling finish on the activity it was
 * given.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class OrderSubmittedCloseListener implements View.OnClickListener {

    final OrderSubmittedActivity activity;

    OrderSubmittedCloseListener(OrderSubmittedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
