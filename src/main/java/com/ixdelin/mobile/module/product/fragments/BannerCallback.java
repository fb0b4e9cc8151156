/*
 * Listener for the banner request that fills the fragment's banner list, adapter and indicator
 * from the reply.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.widget.Indicator;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.BannerResponse;

/**
 * Replaces the banners, shows the banner area when there are any and starts the auto-scroll.
 */
class BannerCallback implements ApiCallback<BannerResponse> {
    final ProductFragment fragment;

    BannerCallback(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BannerResponse result) {
        // Clear then add replaces rather than appends, so a repeated load never duplicates slides.
        fragment.banners.clear();
        fragment.banners.addAll(result.getResults());
        fragment.bannerAdapter.notifyDataSetChanged();
        Indicator indicator = (Indicator) fragment.bannerLayout.findViewById(ViewIds.head_indicator_layout);
        // Sized from the new list, e.g. 3 banners give 3 dots, then pointed at the pager's current
        // page.
        indicator.setCount(fragment.banners.size());
        indicator.setCurrentIndex(fragment.headViewPager.getCurrentItem());
        fragment.bannerLayout.setVisibility(fragment.banners.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.autoScrollEnabled = true;
    }

    /**
     * A failed load is ignored: the old banners, visibility and auto-scroll state stay.
     */
    @Override
    public void onFailure(Throwable t) {
    }
}
