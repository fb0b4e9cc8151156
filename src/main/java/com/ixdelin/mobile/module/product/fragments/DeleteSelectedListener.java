/*
 * Runs when the user confirms deleting all checked cart items. Each checked item is removed from
 * CartManager storage and from the fragment's list, then the list is redrawn, the dialog closed,
 * and the total and empty state updated.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.ArrayList;
import java.util.List;

class DeleteSelectedListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;

    DeleteSelectedListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loop runs over a copy, so entries can be removed from cartItems inside it without
        // disturbing the loop's own iterator.
        List<ProductData> productDatas = new ArrayList<>();
        productDatas.addAll(fragment.cartItems);
        for(ProductData productData : productDatas)
            if(productData.isChecked()){
                CartManager.getInstance(fragment.activity).removeProduct(productData);
                fragment.cartItems.remove(productData);
            }
        fragment.cartAdapter.notifyDataSetChanged();
        dialog.dismiss();
        fragment.updateTotalPay();
        fragment.updateEmptyState();
    }
}
