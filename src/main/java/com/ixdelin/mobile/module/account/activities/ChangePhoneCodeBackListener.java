/*
 * Click listener that closes the ChangePhoneCodeReceiveActivity it holds by calling finish, with
 * no result set first.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ChangePhoneCodeBackListener implements View.OnClickListener {

    final ChangePhoneCodeReceiveActivity activity;

    ChangePhoneCodeBackListener(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
