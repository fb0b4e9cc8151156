/*
 * Draws the code as a 1000 by 1000 QR image in the background and shows it in qrCodeView; of the
 * two drawing tasks, the first to finish sets qrLoaded and the second hides loadingView.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.ixdelin.mobile.module.account.utils.QrCodeUtil;

import java.lang.ref.WeakReference;

class VipQrCodeTask extends AsyncTask<String, Void, Bitmap> {
    private WeakReference<VipActivity> activityRef;

    public VipQrCodeTask(VipActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected Bitmap doInBackground(String... code) {
        return QrCodeUtil.createQrCode(code[0], 1000, 1000);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        VipActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.qrCodeView.setImageBitmap(bitmap);
        // qrLoaded must be false when both tasks start, or the first to finish hides the loading
        // view too early.
        if (activity.qrLoaded) {
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.qrLoaded = true;
        }
    }
}
