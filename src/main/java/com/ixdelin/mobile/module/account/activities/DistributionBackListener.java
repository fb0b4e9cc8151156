/*
 * Up button of DistributionActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class DistributionBackListener implements View.OnClickListener {
    final DistributionActivity activity;

    DistributionBackListener(DistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
