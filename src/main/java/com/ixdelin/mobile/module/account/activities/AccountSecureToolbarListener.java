/*
 * Click handler that closes the AccountSecureActivity it holds by calling finish, leaving no
 * result for the caller.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AccountSecureToolbarListener implements View.OnClickListener {
    final AccountSecureActivity activity;

    AccountSecureToolbarListener(AccountSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
