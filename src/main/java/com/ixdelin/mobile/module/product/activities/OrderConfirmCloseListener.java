/*
 * Click listener that closes the order confirmation activity with a plain finish() and sets no
 * result.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class OrderConfirmCloseListener implements View.OnClickListener {

    final OrderConfirmActivity activity;

    OrderConfirmCloseListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
