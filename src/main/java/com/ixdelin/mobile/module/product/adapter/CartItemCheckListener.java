/*
 * Handles one cart row's checkbox toggle. It writes the checked flag into the product captured at
 * creation, swaps the row icon, saves the product through CartManager and notifies the adapter's
 * optional listener. CartAdapter attaches a new instance only after setting the checked state, so
 * binding never triggers it.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.CompoundButton;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

class CartItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter adapter;
    final ProductData data;
    final CartViewHolder holder;

    CartItemCheckListener(CartAdapter adapter, ProductData data, CartViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        data.setChecked(isChecked);
        if (isChecked) {
            holder.checkBox.setButtonDrawable(adapter.checkedDrawable);
        } else {
            holder.checkBox.setButtonDrawable(R.drawable.ic_pay_normal);
        }
        CartManager.getInstance(adapter.context).updateProduct(data);
        if (adapter.listener != null) adapter.listener.onCartChanged();
    }
}
