package com.ixdelin.mobile.module.product.fragments;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

/**
 * Puts a page of home products into the list. As on the other list screens, totalCount keeps the
 * server total and loadingMore marks a next-page request in flight: its page is appended, any other
 * reply replaces the list. offset becomes the number of products loaded.
 */
class ProductPageCallback implements ApiCallback<MaxResponse<Product>> {
    final ProductFragment fragment;

    ProductPageCallback(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MaxResponse<Product> result) {
        fragment.refreshLayout.setRefreshing(false);
        if (fragment.totalCount == 0) {
            fragment.totalCount = result.getCount();
        }
        if (!fragment.loadingMore) {
            fragment.products.clear();
        } else {
            fragment.loadingMore = false;
        }
        fragment.products.addAll(result.getResults());
        fragment.offset = fragment.products.size();
        fragment.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingMore = false;
    }
}
