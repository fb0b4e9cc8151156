/*
 * Back-button handler that finishes the settings activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class SettingsBackListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
