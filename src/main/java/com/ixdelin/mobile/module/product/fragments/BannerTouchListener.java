package com.ixdelin.mobile.module.product.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds banner touches to the tap detector and stops the auto-scroll while a finger is down.
 * The pager still handles the touch itself.
 */
class BannerTouchListener implements View.OnTouchListener {
    final ProductFragment fragment;
    final GestureDetector gestureDetector;

    BannerTouchListener(ProductFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        fragment.autoScrollEnabled = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        return false;
    }
}
