/*
 * Only onPageSelected is overridden; scroll and state events fall through to
 * SimpleOnPageChangeListener's empty defaults, so the indicator jumps per page rather than
 * tracking a drag.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.support.v4.view.ViewPager;

/**
 * Moves the category page indicator to the page shown.
 */
class ProductTypePageListener extends ViewPager.SimpleOnPageChangeListener {
    final ProductFragment fragment;

    ProductTypePageListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.productTypeIndicator.setCurrentIndex(position);
    }
}
