/*
 * Dialog button handler on the product detail screen. It calls LoginNavigator.startLogin with the
 * activity's context and ignores which button index was pressed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.common.utils.LoginNavigator;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ProductDetailActivity activity;

    ConfirmClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginNavigator.startLogin(activity.context);
    }

}
