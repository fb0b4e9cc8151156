/*
 * Click listener that closes the NewPhoneActivity it holds by calling finish, with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class NewPhoneBackListener implements View.OnClickListener {

    final NewPhoneActivity activity;

    NewPhoneBackListener(NewPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
