/*
 * Merges a page of products into the products screen's shared list and refreshes the adapter. A
 * failure of the first page clears the list and hides the sort bar; a failed next page keeps the
 * list and clears the loadingMore flag, so scrolling can ask again.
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
        // The count from the first response is kept in totalCount as the total that
        // ProductsScrollListener compares against.
        if (activity.totalCount == 0) {
            activity.totalCount = productMaxResponse.getCount();
        }
        if (productMaxResponse.getResults().size() > 0) {
            activity.sortView.setVisibility(View.VISIBLE);
            // When ProductsScrollListener has set loadingMore for a next-page load, the page is
            // appended and the flag cleared; otherwise the list is replaced. offset becomes the
            // loaded size, so 20 plus a page of 20 gives 40. An empty page changes neither the
            // list nor the sort bar, and clears the flag so scrolling can ask again.
            if (!activity.loadingMore) {
                activity.products.clear();
            } else {
                activity.loadingMore = false;
            }
            activity.products.addAll(productMaxResponse.getResults());
            activity.offset = activity.products.size();
            activity.productAdapter.notifyDataSetChanged();
        } else {
            activity.loadingMore = false;
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
        if (!activity.loadingMore) {
            activity.sortView.setVisibility(View.GONE);
            activity.products.clear();
            activity.productAdapter.notifyDataSetChanged();
        } else {
            activity.loadingMore = false;
        }
    }

}
