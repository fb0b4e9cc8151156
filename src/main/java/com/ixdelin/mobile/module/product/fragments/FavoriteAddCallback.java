/*
 * Handles the server's answer to adding a cart item to favorites. On success it shows a success
 * toast and takes the item out of the cart, from CartManager storage and from the fragment's list,
 * then refreshes the list, total and empty state. On failure it only shows a failure toast and
 * leaves the cart unchanged.
 */
package com.ixdelin.mobile.module.product.fragments;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;
import com.ixdelin.mobile.module.common.util.ToastUtil;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.module.product.models.ProductData;

class FavoriteAddCallback implements ApiCallback<FavorAddResponse> {
    final CartFragment fragment;
    final ProductData data;

    FavoriteAddCallback(CartFragment fragment, ProductData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onSuccess(FavorAddResponse result) {
        ToastUtil.showToast(fragment.activity, StringResourceIds.activity_cart_toast_fav_success);
        CartManager.getInstance(fragment.activity).removeProduct(data);
        // Removal is by object rather than by index, so it does not rely on the item's position
        // staying the same while the request was in flight.
        fragment.cartItems.remove(data);
        fragment.cartAdapter.notifyDataSetChanged();
        fragment.updateTotalPay();
        fragment.updateEmptyState();
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtil.showToast(fragment.activity, StringResourceIds.activity_cart_toast_fav_fail);
    }
}
