/*
 * Click listener that calls addOrdersToCart directly on the submitted-orders activity it holds.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class BuyAgainListener implements View.OnClickListener {

    final OrderSubmittedActivity activity;

    BuyAgainListener(OrderSubmittedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addOrdersToCart();
    }
}
