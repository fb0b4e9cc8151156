/*
 * Shows a second, confirming dialog before one cart item is deleted. A click in the first dialog
 * dismisses it and builds a confirm dialog. Its positive button removes the item at the held
 * position, and its negative button only closes it. Both buttons receive this listener so they can
 * reach the fragment and position.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;

class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;
    final int position;

    DeleteConfirmDialogListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(StringResourceIds.dialog_cart_delete_confirm_notice);
        builder.setPositiveButton(StringResourceIds.dialog_cart_delete_confirm_sure, new DeleteConfirmYesListener(this));
        builder.setNegativeButton(StringResourceIds.dialog_cart_delete_confirm_cancel, new DeleteConfirmNoListener(this));
        builder.create().show();
    }
}
