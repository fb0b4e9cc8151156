package com.ixdelin.mobile.module.product.fragments;

import java.util.TimerTask;

/**
 * Runs on the banner timer's thread and moves the banner to the next one, on the main thread,
 * wrapping after the last. Nothing moves while auto-scroll is off.
 */
class BannerAutoScrollTask extends TimerTask {
    final ProductFragment fragment;

    BannerAutoScrollTask(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.autoScrollEnabled && fragment.banners.size() > 1) {
                    fragment.headViewPager.setCurrentItem((fragment.headViewPager.getCurrentItem() + 1) % fragment.banners.size());
                }
            }
        });
    }
}
