/*
 * Up button of MyBalanceActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class BalanceBackListener implements View.OnClickListener {
    final MyBalanceActivity activity;

    BalanceBackListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
