/*
 * Pages a list of picture URLs as center-cropped ImageViews. Tapping a page opens
 * ImageSlideViewerActivity through ImageClickListener, which reads this adapter's context and list
 * directly.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    ArrayList<String> pictures;
    Context context;

    public ImagePagerAdapter(Context context,List<String> pictures){
        this.context = context;
        // The cast means callers must pass an ArrayList, or construction fails with a
        // ClassCastException. The same instance is later given to the Intent as an ArrayList
        // extra.
        this.pictures = (ArrayList<String>) pictures;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pictures.size() ;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imageUrl = pictures.get(position);
        Picasso.with(context)
        .load(ImageUrlUtil.formatUrl(imageUrl))
        .into(imageView);
        // Each page gets its own listener that captures its position, so the viewer opens on the
        // picture that was tapped.
        imageView.setOnClickListener(new ImageClickListener(this,position));
        collection.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }
}
