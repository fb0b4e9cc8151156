/*
 * Finishes the AboutActivity it holds whenever the view it is set on is clicked.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

    final AboutActivity activity;

    ToolbarBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
