/*
 * Up button of MyPointsActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class PointsBackListener implements View.OnClickListener {
    final MyPointsActivity activity;

    PointsBackListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
