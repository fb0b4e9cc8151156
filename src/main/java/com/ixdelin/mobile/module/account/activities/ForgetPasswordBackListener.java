/*
 * Click listener that closes the ForgetPasswordActivity it holds by calling finish, with no result
 * set first.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ForgetPasswordBackListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordBackListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
