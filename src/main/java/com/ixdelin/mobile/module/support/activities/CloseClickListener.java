/*
 * Click listener that holds a SupportActivity and finishes that activity on any click on the view
 * it is attached to.
 */
package com.ixdelin.mobile.module.support.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SupportActivity activity;

    CloseClickListener(SupportActivity supportActivity) {
        activity = supportActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
