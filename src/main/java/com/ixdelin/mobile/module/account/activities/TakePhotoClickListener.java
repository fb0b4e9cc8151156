/*
 * Starts the camera for a new avatar and closes the avatar dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    TakePhotoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // photoUri is stored on the activity so the handler for request code 1 can find the
        // picture the camera writes there.
        activity.photoUri = Uri.fromFile(activity.createImageFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        intent.putExtra("return-data", true);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, UserInfoActivity.REQUEST_TAKE_PHOTO);
        }
        // Runs even when no camera app resolves and nothing is launched.
        activity.avatarDialog.dismiss();
    }
}
