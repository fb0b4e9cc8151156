/*
 * The sex picked in the sex dialog (position 0 male, 1 female) is saved with the profile.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class SexChoiceListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    SexChoiceListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.user.setSex(which + 1);
        activity.updateUserInfo();
    }
}
