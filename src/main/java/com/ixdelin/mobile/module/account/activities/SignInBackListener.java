/*
 * Up button of SignInActivity: it finishes without calling setResult, so this path never returns
 * RESULT_OK.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class SignInBackListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInBackListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
