/*
 * Closes the signature editor without calling setResult, so the caller gets RESULT_CANCELED and no
 * data.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class SignatureCancelClickListener implements View.OnClickListener {
    final SignatureActivity activity;

    SignatureCancelClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
