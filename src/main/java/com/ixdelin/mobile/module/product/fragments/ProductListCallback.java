/*
 * Receives one page of products for the selected type in the type module fragment. It clears
 * loadingMore, appends the page to newProducts and moves offset to the count now held. It pairs
 * with TopProductsCallback: the module adapter refreshes only once both newProducts and
 * typeProducts are set, so whichever response arrives second triggers the refresh.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;

class ProductListCallback implements ApiCallback<MaxResponse<Product>> {
    final TypeModuleFragment fragment;

    ProductListCallback(TypeModuleFragment moduleFragment) {
        fragment = moduleFragment;
    }

    @Override
    public void onSuccess(MaxResponse<Product> result) {
        fragment.loadingMore = false;
        // Taken only from the first response, while totalCount is still 0.
        if (fragment.totalCount == 0)
            fragment.totalCount = result.getCount();

        // A missing or empty page replaces newProducts with a new empty list, which drops pages
        // already held, and leaves offset unchanged.
        if (result.getResults() != null && result.getResults().size() > 0) {
            if (fragment.newProducts == null)
                fragment.newProducts = result.getResults();
            else
                fragment.newProducts.addAll(result.getResults());
            // For example, 20 products held plus 10 new gives offset 30.
            fragment.offset = fragment.newProducts.size();
        } else
            fragment.newProducts = new ArrayList<>();

        if (fragment.typeProducts != null) {
            fragment.refreshModuleAdapter();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.loadingMore = false;
        fragment.progressBar.setVisibility(View.GONE);
    }
}
