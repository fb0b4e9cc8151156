/*
 * Back button of the VIP screen; it finishes the activity with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class VipBackClickListener implements View.OnClickListener {
    final VipActivity activity;

    VipBackClickListener(VipActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
