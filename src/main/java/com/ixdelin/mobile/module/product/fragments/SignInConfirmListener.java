/*
 * Dialog button listener for the cart screen that sends the user to sign in.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.LoginNavigator;

/**
 * Dialog button that only passes the fragment's activity to LoginNavigator.startLogin.
 */
class SignInConfirmListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;

    SignInConfirmListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here and the pressed button is ignored.
        LoginNavigator.startLogin(fragment.activity);
    }
}
