/*
 * Stores up to five top products for the selected type in the type module fragment. It pairs with
 * ProductListCallback: once newProducts is also set, the module adapter is refreshed and the
 * progress bar hidden. A failure only hides the progress bar.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;

class TopProductsCallback implements ApiCallback<MaxResponse<Product>> {
    final TypeModuleFragment fragment;

    TopProductsCallback(TypeModuleFragment moduleFragment) {
        fragment = moduleFragment;
    }

    @Override
    public void onSuccess(MaxResponse<Product> result) {
        // For example, 8 results keep items 0 to 4 as a subList view of the result list, 3 results
        // are kept whole, and a null list becomes empty.
        if (result.getResults() != null && result.getResults().size() >= 5)
            fragment.typeProducts = result.getResults().subList(0, 5);
        else if (result.getResults() != null)
            fragment.typeProducts = result.getResults();
        else
            fragment.typeProducts = new ArrayList<>();

        if (fragment.newProducts != null) {
            fragment.refreshModuleAdapter();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
