/*
 * Touch listener that dismisses the given dialog once the finger lifts (ACTION_UP), acting like
 * DialogDismissTouchListener.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
    final ProductDetailActivity activity;
    final Dialog dialog;

    PopupDismissTouchListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.dismiss();
        }
        // Consuming ACTION_DOWN here is what lets this listener go on to receive the later
        // ACTION_UP.
        return true;
    }
}
