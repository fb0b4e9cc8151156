/*
 * Click listener that finishes the ChangePhoneActivity it holds, so the screen closes without
 * setting any result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ChangePhoneToolbarListener implements View.OnClickListener {

    final ChangePhoneActivity activity;

    ChangePhoneToolbarListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
