/*
 * Runs when the user confirms a delete. It removes the cart item at the parent's position from
 * CartManager storage and from the fragment's list, then refreshes the list, total and empty
 * state.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.product.utils.CartManager;

class DeleteConfirmYesListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener parent;

    DeleteConfirmYesListener(DeleteConfirmDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Storage removal reads the list entry at position, so it must come before the list
        // removal shifts the indices.
        CartManager.getInstance(parent.fragment.activity).removeProduct(parent.fragment.cartItems.get(parent.position));
        parent.fragment.cartItems.remove(parent.position);
        parent.fragment.cartAdapter.notifyDataSetChanged();
        dialog.dismiss();
        parent.fragment.updateTotalPay();
        parent.fragment.updateEmptyState();
    }
}
