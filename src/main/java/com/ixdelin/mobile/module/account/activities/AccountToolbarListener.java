/*
 * Click handler that closes the AccountActivity it holds by calling finish, with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AccountToolbarListener implements View.OnClickListener {
    final AccountActivity activity;
    AccountToolbarListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
