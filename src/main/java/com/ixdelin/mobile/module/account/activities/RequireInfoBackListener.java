/*
 * Back-button handler that finishes the require-info activity without setting a result here.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class RequireInfoBackListener implements View.OnClickListener {

    final RequireInfoActivity activity;

    RequireInfoBackListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
