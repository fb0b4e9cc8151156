/*
 * Dialog button handler that requests the one permission it was built with; the answer comes back
 * to the activity's permission callback tagged with the given requestCode.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final String permission;
    final int requestCode;

    PermissionRequestClickListener(UserInfoActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(
                activity, new String[]{permission}, requestCode);
    }
}
