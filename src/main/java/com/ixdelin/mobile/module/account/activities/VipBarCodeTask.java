/*
 * Draws the code as a 500 by 120 bar code off the main thread and shows it in barCodeView. It
 * shares qrLoaded with VipQrCodeTask: whichever finishes first sets the flag, and the second
 * hides loadingView.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixdelin.mobile.module.account.utils.QrCodeUtil;

import java.lang.ref.WeakReference;

class VipBarCodeTask extends AsyncTask<String, Void, Bitmap> {
    private WeakReference<VipActivity> activityRef;

    public VipBarCodeTask(VipActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected Bitmap doInBackground(String... code) {
        // Only the first string passed to execute is used.
        return QrCodeUtil.createBarCode(code[0], 500, 120);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        VipActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.barCodeView.setImageBitmap(bitmap);
        if (activity.qrLoaded) {
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.qrLoaded = true;
        }
    }
}
