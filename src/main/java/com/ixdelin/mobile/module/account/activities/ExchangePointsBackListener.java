/*
 * Up button of ExchangePointsActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ExchangePointsBackListener implements View.OnClickListener {
    final ExchangePointsActivity activity;

    ExchangePointsBackListener(ExchangePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
