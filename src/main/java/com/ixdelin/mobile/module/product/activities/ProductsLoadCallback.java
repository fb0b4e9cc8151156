/*
 * Merges a page of products into the products screen's shared list and refreshes the adapter. A
 * failure of the first page clears the list and hides the sort bar; a failed next page keeps the
 * list and clears the finished flag, so scrolling can ask again.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

class ProductsLoadCallback implements ApiCallback<MaxResponse<Product>> {

    final ProductsActivity activity;

    ProductsLoadCallback(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Product> productMaxResponse) {
        // The count from the first response is kept in pageNumber as the total that
        // ProductsScrollListener compares against.
        if (activity.pageNumber == 0) {
            activity.pageNumber = productMaxResponse.getCount();
        }
        if (productMaxResponse.getResults().size() > 0) {
            activity.sortView.setVisibility(View.VISIBLE);
            // When ProductsScrollListener has set finished for a next-page load, the page is
            // appended and the flag cleared; otherwise the list is replaced. offset becomes the
            // loaded size, so 20 plus a page of 20 gives 40. An empty page changes neither the
            // list nor the sort bar, and clears the flag so scrolling can ask again.
            if (!activity.finished) {
                activity.products.clear();
            } else {
                activity.finished = false;
            }
            activity.products.addAll(productMaxResponse.getResults());
            activity.offset = activity.products.size();
            activity.productAdapter.notifyDataSetChanged();
        } else {
            activity.finished = false;
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
        if (!activity.finished) {
            activity.sortView.setVisibility(View.GONE);
            activity.products.clear();
            activity.productAdapter.notifyDataSetChanged();
        } else {
            activity.finished = false;
        }
    }

}
