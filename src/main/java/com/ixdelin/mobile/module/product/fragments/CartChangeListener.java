/*
 * Brings the cart fragment's bottom bar back in line after the cart changes. The fragment's
 * editMode flag decides whether the edit bar or the pay bar is shown. That bar's select-all box is
 * checked only when every item is checked, and in pay mode the total is recomputed.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

class CartChangeListener implements com.ixdelin.mobile.module.product.adapter.CartChangeListener {
    final CartFragment fragment;

    CartChangeListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCartChanged() {
        fragment.editButton.setVisibility(View.VISIBLE);
        if (fragment.editMode) {
            fragment.payLayout.setVisibility(View.GONE);
            fragment.editLayout.setVisibility(View.VISIBLE);
            // While the box is set, the fragment's listener is off, so this change from code never
            // reaches it as a checked-change event.
            fragment.editCheckBox.setOnCheckedChangeListener(null);
            // With an empty cart, 0 checked equals size 0, so the box ends up checked.
            if (fragment.countChecked() == fragment.cartItems.size())
                fragment.setCheckBoxChecked(fragment.editCheckBox, true);
            else
                fragment.setCheckBoxChecked(fragment.editCheckBox, false);
            fragment.editCheckBox.setOnCheckedChangeListener(fragment);
        } else {
            fragment.payLayout.setVisibility(View.VISIBLE);
            fragment.editLayout.setVisibility(View.GONE);
            fragment.payCheckBox.setOnCheckedChangeListener(null);
            if (fragment.countChecked() == fragment.cartItems.size())
                fragment.setCheckBoxChecked(fragment.payCheckBox, true);
            else
                fragment.setCheckBoxChecked(fragment.payCheckBox, false);
            fragment.payCheckBox.setOnCheckedChangeListener(fragment);

            fragment.updateTotalPay();
        }
    }
}
