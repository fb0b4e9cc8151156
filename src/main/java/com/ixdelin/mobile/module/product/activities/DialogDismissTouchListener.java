/*
 * Dismisses the given dialog when a touch on the attached view ends with ACTION_UP.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class DialogDismissTouchListener implements View.OnTouchListener {

    final ProductDetailActivity activity;
    final Dialog dialog;

    DialogDismissTouchListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dialog.dismiss();
        }
        // Returning true consumes every touch event, so the view's own touch handling never runs.
        return true;
    }
}
