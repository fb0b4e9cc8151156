/*
 * Switches the cart fragment between edit mode and pay mode on each click of its edit button. Each
 * click flips editMode, swaps the button text, shows one bottom bar and hides the other, and sets
 * that bar's select-all box to match whether all items are checked. Leaving edit mode also
 * recomputes the total and gives list long-clicks back to the fragment. Entering edit mode clears
 * the long-click handler.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

import com.ixdelin.mobile.module.product.StringResourceIds;

class CartEditToggleListener implements View.OnClickListener {
    final CartFragment fragment;

    CartEditToggleListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.editMode) {// 结束编辑模式
            fragment.editButton.setText(StringResourceIds.activity_cart_toolbar_edit);
            fragment.editMode = false;
            fragment.editLayout.setVisibility(View.GONE);
            fragment.payLayout.setVisibility(View.VISIBLE);
            // The listener is detached while the box is set from code, so the fragment's
            // select-all handling does not run for this change. It is reattached right after.
            fragment.payCheckBox.setOnCheckedChangeListener(null);
            if (fragment.countChecked() == fragment.cartItems.size())
                fragment.setCheckBoxChecked(fragment.payCheckBox, true);
            else
                fragment.setCheckBoxChecked(fragment.payCheckBox, false);
            fragment.payCheckBox.setOnCheckedChangeListener(fragment);

            fragment.updateTotalPay();

            // Long clicks on the list reach the fragment only in pay mode. The edit branch below
            // clears the handler.
            fragment.shopList.setOnItemLongClickListener(fragment);

        } else {// 进入编辑模式
            fragment.editButton.setText(StringResourceIds.activity_cart_toolbar_edit_done);
            fragment.editMode = true;
            fragment.editLayout.setVisibility(View.VISIBLE);
            fragment.payLayout.setVisibility(View.GONE);
            fragment.editCheckBox.setOnCheckedChangeListener(null);
            if (fragment.countChecked() == fragment.cartItems.size())
                fragment.setCheckBoxChecked(fragment.editCheckBox, true);
            else
                fragment.setCheckBoxChecked(fragment.editCheckBox, false);
            fragment.editCheckBox.setOnCheckedChangeListener(fragment);

            fragment.shopList.setOnItemLongClickListener(null);
        }
    }
}
