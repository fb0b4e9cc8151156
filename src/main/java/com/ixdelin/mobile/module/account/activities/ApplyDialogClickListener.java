/*
 * Positive-button handler for the apply-success dialog; it reaches the activity through
 * ApplyCallback's holder and finishes it.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class ApplyDialogClickListener implements DialogInterface.OnClickListener {

    final ApplyCallback holder;

    ApplyDialogClickListener(ApplyCallback callback) {
        holder = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.holder.activity.finish();
    }

}
