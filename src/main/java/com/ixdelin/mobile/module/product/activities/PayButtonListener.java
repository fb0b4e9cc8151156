/*
 * Click listener that calls payOrders directly on the submitted-orders activity it holds, without
 * going through a callback.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class PayButtonListener implements View.OnClickListener {

    final OrderSubmittedActivity activity;

    PayButtonListener(OrderSubmittedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payOrders();
    }
}
