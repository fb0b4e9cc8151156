/*
 * Shows the points rules the server gave (extraInfo) in a dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.account.StringResourceIds;

/**
 * Nothing is cached, so each click builds a new dialog from the activity's current state.
 */
class PointsDescribeClickListener implements View.OnClickListener {
    final MyPointsActivity activity;

    PointsDescribeClickListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // extraInfo is read when the user clicks, so text that arrives after this listener is
        // built still shows. The confirm button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(StringResourceIds.activity_my_points_describe)
                .setMessage(activity.extraInfo)
                .setPositiveButton(StringResourceIds.fragment_account_dialog_confirm, null)
                .show();
    }
}
