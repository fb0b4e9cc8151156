/*
 * Up button of RegisterActivity: it finishes without calling setResult, so the screen never
 * returns RESULT_OK this way.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
