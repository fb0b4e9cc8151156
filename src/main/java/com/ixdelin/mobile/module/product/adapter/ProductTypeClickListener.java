/*
 * Forwards a row click to ProductTypeListener.onOptionSelected, with the type captured when the
 * row was bound.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.view.View;

import com.ixdelin.mobile.module.product.models.ProductType;

class ProductTypeClickListener implements View.OnClickListener {

    final ProductTypeViewHolder holder;
    final com.ixdelin.mobile.module.product.callback.ProductTypeListener callback;
    final ProductType type;

    ProductTypeClickListener(
            ProductTypeViewHolder holder,
            com.ixdelin.mobile.module.product.callback.ProductTypeListener callback,
            ProductType type) {
        this.holder = holder;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The callback is not checked for null, so the adapter must be given a listener.
        callback.onOptionSelected(type);
    }
}
