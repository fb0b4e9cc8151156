/*
 * Click handler that closes the BalanceInOutDetailActivity it holds by calling finish; no result
 * is set and nothing is saved.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class BalanceDetailToolbarListener implements View.OnClickListener {
    final BalanceInOutDetailActivity activity;

    BalanceDetailToolbarListener(BalanceInOutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
