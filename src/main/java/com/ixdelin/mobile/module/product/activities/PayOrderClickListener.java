/*
 * Click listener created by a SubmittedOrderCallback that starts payment by calling payOrders on
 * that callback's activity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class PayOrderClickListener implements View.OnClickListener {

    final SubmittedOrderCallback callback;

    PayOrderClickListener(SubmittedOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.payOrders();
    }
}
