/*
 * Click handler for a user info row that opens the nickname dialog through showNicknameDialog on
 * the activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class NicknameClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    NicknameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNicknameDialog();
    }
}
