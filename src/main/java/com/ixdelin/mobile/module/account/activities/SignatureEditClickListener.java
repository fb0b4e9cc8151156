/*
 * Opens SignatureActivity with the current signature under INTENT_KEY_SIGNATURE and request code
 * 3; the confirm handler there returns the edited text under the same key.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

class SignatureEditClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    SignatureEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra("INTENT_KEY_SIGNATURE", activity.user.getSignature());
        activity.startActivityForResult(intent, UserInfoActivity.REQUEST_SIGNATURE);
    }
}
