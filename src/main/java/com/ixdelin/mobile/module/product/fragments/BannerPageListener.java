/*
 * Page change listener for the banner pager that records the selected page on the fragment and
 * mirrors it on the indicator.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.support.v4.view.ViewPager;

import com.ixdelin.mobile.module.common.widget.Indicator;

/**
 * Keeps the banner index and its indicator on the banner shown.
 */
class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ProductFragment fragment;
    final Indicator indicator;

    BannerPageListener(ProductFragment fragment, Indicator indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes and for the auto-scroll's setCurrentItem alike, so the index follows
        // the pager either way.
        fragment.currentBannerIndex = position;
        indicator.setCurrentIndex(position);
    }
}
