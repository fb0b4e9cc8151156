/*
 * Click listener that forwards a click to ProductDetailActivity's onBackPressed, so it behaves
 * like the system back button.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ProductDetailBackListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailBackListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
