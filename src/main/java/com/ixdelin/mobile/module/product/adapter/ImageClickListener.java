/*
 * Starts the full-screen image viewer for an ImagePagerAdapter page, sending the whole picture
 * list and the index of the tapped page.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;

class ImageClickListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImagePagerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImageSlideViewerActivity.class);
        // This passes the adapter's live list, so the viewer receives whatever pictures the
        // adapter holds when the tap happens.
        intent.putStringArrayListExtra("pics",adapter.pictures);
        // The index is fixed when instantiateItem creates the listener.
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
