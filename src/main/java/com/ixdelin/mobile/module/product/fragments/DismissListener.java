/*
 * Dialog button listener that only closes its dialog; the fragment it holds is not used.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;

    DismissListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
