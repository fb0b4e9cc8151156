package com.ixdelin.mobile.module.product.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdelin.mobile.module.product.R;

/**
 * Opens the cart through its deep link, as the order screens do. Without a cart screen in the
 * app nothing opens.
 */
class CartClickListener implements View.OnClickListener {
    final ProductFragment fragment;

    CartClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(fragment.getString(R.string.app_id).concat("://module.product.cart")));
        intent.setAction("ixdelin.action.goto");
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
