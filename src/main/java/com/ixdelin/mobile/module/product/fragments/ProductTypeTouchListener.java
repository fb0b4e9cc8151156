package com.ixdelin.mobile.module.product.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds touches on the category pager to its gesture detector; the pager still handles the touch
 * itself.
 */
class ProductTypeTouchListener implements View.OnTouchListener {
    final ProductFragment fragment;
    final GestureDetector gestureDetector;

    ProductTypeTouchListener(ProductFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
