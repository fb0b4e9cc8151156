/*
 * Receives the category list for ProductAllTypeActivity and hides the progress bar in both
 * outcomes. On success it appends every category not flagged isAllCategory to the activity's types
 * and notifies typeAdapter.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductType;

class TypeLoadCallback implements ApiCallback<MaxResponse<ProductType>> {

    final ProductAllTypeActivity activity;

    TypeLoadCallback(ProductAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<ProductType> productTypeResponse) {
        activity.progressBar.setVisibility(View.GONE);
        for (ProductType productType : productTypeResponse.getResults()) {
            if (!productType.isAllCategory()) {
                activity.types.add(productType);
            }
        }
        activity.typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure leaves types as it was, which is empty on a first load, and shows no message.
        activity.progressBar.setVisibility(View.GONE);
    }
}
