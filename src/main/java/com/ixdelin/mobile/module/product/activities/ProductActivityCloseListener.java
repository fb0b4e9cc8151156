/*
 * Click listener that finishes the ProductActivity it holds, closing that screen.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ProductActivityCloseListener implements View.OnClickListener {

    final ProductActivity activity;

    ProductActivityCloseListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
