/*
 * Up button of FillMoneyActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class FillMoneyBackListener implements View.OnClickListener {
    final FillMoneyActivity activity;

    FillMoneyBackListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
