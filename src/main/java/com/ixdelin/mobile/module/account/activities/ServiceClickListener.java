/*
 * On each click, passes AboutActivity's serviceContent and the text shown on serviceView to
 * openWebView.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Opens the terms of service.
 */
class ServiceClickListener implements View.OnClickListener {

    final AboutActivity activity;

    ServiceClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebView(activity.serviceContent, activity.serviceView.getText().toString());
    }
}
