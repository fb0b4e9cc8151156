/*
 * Fills the type module fragment's type list from the server, skipping the all-category entry,
 * then binds the list. A failure only hides the progress bar.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductType;

class ProductTypeCallback implements ApiCallback<MaxResponse<ProductType>> {
    final TypeModuleFragment fragment;

    ProductTypeCallback(TypeModuleFragment moduleFragment) {
        fragment = moduleFragment;
    }

    @Override
    public void onSuccess(MaxResponse<ProductType> result) {
        // Types are appended without clearing productTypes first, so each success adds after any
        // entries already present.
        for (ProductType productType : result.getResults()) {
            if (!productType.isAllCategory()) {
                fragment.productTypes.add(productType);
            }
        }
        fragment.bindTypeList();
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
