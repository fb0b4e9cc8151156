/*
 * Back button handler of the cart screen. It closes the activity with finish() rather than
 * onBackPressed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class CartBackClickListener implements View.OnClickListener {

    final CartActivity activity;

    CartBackClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
