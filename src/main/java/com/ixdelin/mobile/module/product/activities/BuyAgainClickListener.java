/*
 * Click listener created by a SubmittedOrderCallback that calls addOrdersToCart on that callback's
 * activity when tapped.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class BuyAgainClickListener implements View.OnClickListener {

    final SubmittedOrderCallback submittedOrderCallback;

    BuyAgainClickListener(SubmittedOrderCallback submittedOrderCallback) {
        this.submittedOrderCallback = submittedOrderCallback;
    }

    @Override
    public void onClick(View view) {
        submittedOrderCallback.activity.addOrdersToCart();
    }
}
