package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

/**
 * Starts the change with a code to the current phone.
 */
class ChangePhoneButtonListener implements View.OnClickListener {

    final ChangePhoneActivity activity;

    ChangePhoneButtonListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePhoneCodeReceiveActivity.class));
    }
}
