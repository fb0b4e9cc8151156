/*
 * Refresh button of the VIP screen; it asks the activity for a new code through refreshCode.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class VipRefreshClickListener implements View.OnClickListener {
    final VipActivity activity;

    VipRefreshClickListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshCode();
    }
}
