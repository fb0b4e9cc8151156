/*
 * Gate for the add-to-cart button of ProductDetailActivity, using the same checks as
 * ProductDetailBuyListener. A stock control value of 1 turns the checks on; any other value adds
 * without checking.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;

class ProductDetailCartListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailCartListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.product.getStockControl() == 1) {
            // Zero stock in productAttrs shows the no-stock toast and adds nothing.
            if (activity.productAttrs.getStock() == 0) {
                Logger.showToast(activity, StringResourceIds.product_no_stock);
            } else if (activity.findCartItem() != null
                    && activity.findCartItem().getCount() >= activity.productAttrs.getStock()) {
                Logger.showToast(activity, StringResourceIds.activity_cart_no_more);
            } else {
                activity.addToCart();
            }
        } else {
            activity.addToCart();
        }
    }
}
