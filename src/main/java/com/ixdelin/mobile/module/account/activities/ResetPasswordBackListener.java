/*
 * Back-button handler that finishes the reset-password activity without sending a reset request.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ResetPasswordBackListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordBackListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
