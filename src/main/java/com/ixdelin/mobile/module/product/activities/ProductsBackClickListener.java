/*
 * Back button handler of the products list. It closes the activity with finish() rather than going
 * through onBackPressed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ProductsBackClickListener implements View.OnClickListener {

    final ProductsActivity activity;

    ProductsBackClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
