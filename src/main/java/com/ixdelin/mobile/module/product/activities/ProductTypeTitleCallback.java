/*
 * Fills the given title view on the products screen with the title of the first product type the
 * lookup returns.
 */
package com.ixdelin.mobile.module.product.activities;

import android.widget.TextView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductType;

class ProductTypeTitleCallback implements ApiCallback<MaxResponse<ProductType>> {

    final ProductsActivity activity;
    final TextView titleView;
    
    ProductTypeTitleCallback(ProductsActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onSuccess(MaxResponse<ProductType> productTypeMaxResponse) {
        // A null or empty result list, like a failed request, leaves the view's current text in
        // place.
        if (productTypeMaxResponse.getResults() != null && !productTypeMaxResponse.getResults().isEmpty()) {
            titleView.setText(productTypeMaxResponse.getResults().get(0).getTitle());
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
