package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.LoginNavigator;

/**
 * Dialog button that only passes the fragment's activity to LoginNavigator.startLogin.
 */
class CartClearConfirmListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;

    CartClearConfirmListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginNavigator.startLogin(fragment.activity);
    }
}
