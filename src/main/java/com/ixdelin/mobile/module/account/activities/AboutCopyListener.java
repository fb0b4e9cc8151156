/*
 * Click handler that opens the activity's web view with its stored lawContent and the disclaimer
 * text now shown on screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AboutCopyListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCopyListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebView(activity.lawContent, activity.disclaimerView.getText().toString());
    }

}
