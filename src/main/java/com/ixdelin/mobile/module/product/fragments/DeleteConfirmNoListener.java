/*
 * Cancel button of the cart delete confirm dialog; it only closes the dialog and leaves the item
 * in the cart.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

class DeleteConfirmNoListener implements DialogInterface.OnClickListener {
    final DeleteConfirmDialogListener parent;

    DeleteConfirmNoListener(DeleteConfirmDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
