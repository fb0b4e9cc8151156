/*
 * Receives the product for the detail screen. On success it swaps the progress bar for the content
 * and bottom bar, stores the product on the activity, then binds and prunes the views. On failure
 * it tells so and closes the screen.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

class ProductFetchCallback implements ApiCallback<Product> {

    final ProductDetailActivity activity;

    ProductFetchCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Product product) {
        Logger.log("fetchProductData product : " + product);
        activity.progressBar.setVisibility(View.GONE);
        activity.contentScroll.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        // The two calls after this line get the product through this activity field, not through
        // the callback argument, so it must be set first.
        activity.product = product;
        activity.bindProductInfo();
        activity.hideEmptySections(activity.product);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
        // Without the product there is nothing to show: the screen closes.
        Logger.showToast(activity, R.string.fail_to_get_data);
        activity.finish();
    }

}
