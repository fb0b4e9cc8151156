/*
 * Checks the new phone typed on NewPhoneActivity, then asks the server whether another member
 * holds it. PhoneExistCallback gets the answer together with the phone.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.AccountManager;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_new_phone_no_same_error;

/**
 * Checks the new phone (not the current one, not taken by another member) before its code is
 * sent.
 */
class NextStepClickListener implements View.OnClickListener {

    final NewPhoneActivity activity;
    final String currentPhone;

    NextStepClickListener(NewPhoneActivity activity, String currentPhone) {
        this.activity = activity;
        this.currentPhone = currentPhone;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.typedPhone(activity.phoneInput);
        if (phone == null) {
            return;
        }
        // Exact string equality with the number given at construction; a match sets the
        // same-number error and sends nothing.
        if (phone.equals(currentPhone)) {
            activity.phoneInput.setError(activity.getString(activity_new_phone_no_same_error));
            return;
        }
        activity.progressArea.setVisibility(View.VISIBLE);
        // The progress area is shown before the request, and activity.userId goes along with the
        // phone.
        AccountManager.getInstance().checkPhoneExist(activity.userId, phone, new PhoneExistCallback(activity, phone));
    }
}
