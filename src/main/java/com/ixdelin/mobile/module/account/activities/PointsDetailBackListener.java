/*
 * Up button of PointsDetailActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class PointsDetailBackListener implements View.OnClickListener {
    final PointsDetailActivity activity;

    PointsDetailBackListener(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
