/*
 * Click handler for a user info row that opens the sex choice dialog through showSexDialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class SexClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    SexClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
