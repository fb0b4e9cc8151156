/*
 * Lowers the quantity in ProductDetailActivity by one but never below 1, so 1 stays 1. It then
 * shows the new count and refreshes the attribute text.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class QuantityDecreaseListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    QuantityDecreaseListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quantity--;
        if (activity.quantity <= 0) {
            activity.quantity = 1;
        }
        activity.dialogCountText.setText(String.valueOf(activity.quantity));
        activity.updateAttrText();
    }
}
