/*
 * Dialog button listener that closes the dialog and asks the cart fragment to favorite the item at
 * the held position. The position is resolved against cartItems only at click time.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

class FavorSingleListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;
    final int position;

    FavorSingleListener(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.favorItem(fragment.cartItems.get(position));
    }
}
