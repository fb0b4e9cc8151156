/*
 * Click listener that closes the ChangePwdActivity it holds by calling finish, with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ChangePwdBackListener implements View.OnClickListener {

    final ChangePwdActivity activity;

    ChangePwdBackListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
