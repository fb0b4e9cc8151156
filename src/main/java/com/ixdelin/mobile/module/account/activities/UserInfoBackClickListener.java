/*
 * Click handler that finishes the user info activity, with no result set and nothing saved here.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
