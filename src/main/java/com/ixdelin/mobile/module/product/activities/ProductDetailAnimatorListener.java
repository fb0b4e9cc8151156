/*
 * Animator listener that calls updateFavorState(true) on ProductDetailActivity when the animation
 * starts, not when it ends; the other animator events do nothing.
 */
package com.ixdelin.mobile.module.product.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProductDetailAnimatorListener extends AnimatorListenerAdapter {

    final ProductDetailActivity activity;

    ProductDetailAnimatorListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.updateFavorState(true);
    }
}
