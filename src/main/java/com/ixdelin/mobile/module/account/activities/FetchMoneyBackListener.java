/*
 * Up button of FetchMoneyActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class FetchMoneyBackListener implements View.OnClickListener {
    final FetchMoneyActivity activity;

    FetchMoneyBackListener(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
