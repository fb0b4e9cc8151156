/*
 * Handles a pick in the products sort dialog. It stores the index in lastSortIndex so the dialog
 * reopens on it, closes the dialog, then asks the activity to re-sort.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

class ProductSortItemClickListener implements DialogInterface.OnClickListener {

    final ProductSortClickListener parent;

    ProductSortItemClickListener(ProductSortClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.lastSortIndex = which;
        dialog.dismiss();
        parent.activity.changeSort(which);
    }

}
