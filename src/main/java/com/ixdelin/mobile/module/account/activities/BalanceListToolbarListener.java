/*
 * Click handler that closes the BalanceInOutListActivity it holds by calling finish, setting no
 * result for the caller.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class BalanceListToolbarListener implements View.OnClickListener {
    final BalanceInOutListActivity activity;

    BalanceListToolbarListener(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
