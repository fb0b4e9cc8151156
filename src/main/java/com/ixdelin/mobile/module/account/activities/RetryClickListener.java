/*
 * Resend button for the phone-change code: it disables retryView before asking the activity for a
 * new code, so further taps are ignored while the request runs.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ChangePhoneCodeReceiveActivity activity;

    RetryClickListener(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryView.setEnabled(false);
        activity.requestVerifyCode();
    }
}
