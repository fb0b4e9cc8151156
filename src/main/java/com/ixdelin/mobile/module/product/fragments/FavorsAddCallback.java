/*
 * Listener for the batch favour request that toasts the outcome and, on success, drops checked
 * items from both the stored cart and the list shown.
 */
package com.ixdelin.mobile.module.product.fragments;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;
import com.ixdelin.mobile.module.common.util.ToastUtil;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of favoriting every checked cart item in one call; on success the checked items leave
 * the cart.
 */
class FavorsAddCallback implements ApiCallback<FavorAddResponse> {
    final CartFragment fragment;

    FavorsAddCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FavorAddResponse result) {
        ToastUtil.showToast(fragment.activity, StringResourceIds.activity_cart_toast_fav_success);
        // Iterates a copy because removing from cartItems inside its own for-each loop would throw
        // ConcurrentModificationException.
        List<ProductData> productDatas = new ArrayList<>(fragment.cartItems);
        for (ProductData productData : productDatas) {
            if (productData.isChecked()) {
                CartManager.getInstance(fragment.activity).removeProduct(productData);
                fragment.cartItems.remove(productData);
            }
        }
        // Refreshed once after the loop, e.g. with 2 of 5 items checked the list drops to 3 before
        // the total and empty state are recomputed.
        fragment.cartAdapter.notifyDataSetChanged();
        fragment.updateTotalPay();
        fragment.updateEmptyState();
    }

    @Override
    public void onFailure(Throwable e) {
        // The cart is left untouched on failure.
        ToastUtil.showToast(fragment.activity, StringResourceIds.activity_cart_toast_fav_fail);
    }
}
