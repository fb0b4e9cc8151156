/*
 * Opens a product screen for the banner shown in the product fragment's header pager when it is
 * tapped. On a confirmed single tap, a banner that is a product opens the detail screen with its
 * id. Any other banner opens the product list screen with its title and id.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.models.Banner;

class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
    final ProductFragment fragment;

    BannerTapListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The pager's current page index is used directly as an index into banners, so the pager
        // pages and the banners list must stay in the same order and count.
        Banner banner = fragment.banners.get(fragment.headViewPager.getCurrentItem());
        if(banner.isProduct()){
            Intent intent = new Intent(fragment.context, ProductDetailActivity.class);
            intent.putExtra("id", banner.getId());
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.context, ProductsActivity.class);
            intent.putExtra("title", banner.getTitle());
            intent.putExtra("id", banner.getId());
            fragment.startActivity(intent);
        }
        return true;
    }
}
