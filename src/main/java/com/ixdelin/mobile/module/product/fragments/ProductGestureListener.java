/*
 * Gesture listener for the product fragment. It logs each single tap-up and then returns the
 * default handling's result, so the tap is treated as it would be without this listener.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ProductGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ProductFragment fragment;

    ProductGestureListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.e("ProductFragment", "onSingleTapUp: ----");
        return super.onSingleTapUp(e);
    }
}
