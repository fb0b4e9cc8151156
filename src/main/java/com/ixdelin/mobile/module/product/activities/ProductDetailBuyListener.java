/*
 * Gate for the buy button of ProductDetailActivity. When the product's stock control value is 1,
 * it checks stock before calling buyNow; with any other value it buys straight away.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;

class ProductDetailBuyListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductDetailBuyListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.product.getStockControl() == 1) {
            if (activity.productAttrs.getStock() == 0) {
                Logger.showToast(activity, StringResourceIds.product_no_stock);
            } else if (activity.findCartItem() != null
                    && activity.findCartItem().getCount() >= activity.productAttrs.getStock()) {
                Logger.showToast(activity, StringResourceIds.activity_cart_no_more);
            } else {
                activity.buyNow();
            }
        } else {
            activity.buyNow();
        }
    }
}
