/*
 * Raises the quantity in ProductDetailActivity by one, capped at the stock in productAttrs.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;

class QuantityIncreaseListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    QuantityIncreaseListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quantity++;
        // A step past stock is undone and a toast is shown: with stock 4, a quantity of 4 stays 4
        // and the count text is left unchanged.
        if (activity.quantity > activity.productAttrs.getStock()) {
            activity.quantity--;
            Logger.showToast(activity.context, StringResourceIds.activity_cart_no_more);
        } else {
            activity.dialogCountText.setText(String.valueOf(activity.quantity));
            activity.updateAttrText();
        }
    }
}
