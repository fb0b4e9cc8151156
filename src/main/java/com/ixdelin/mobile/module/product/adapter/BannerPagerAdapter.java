/*
 * Pages a list of Banner objects, building one center-cropped ImageView per page. Each page's URL
 * goes through ImageUrlUtil.formatUrl and then the Picasso chain that ends with that view. The
 * list is held by reference, so its size is the page count.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.models.Banner;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Banner> banners;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so a plain identity
        // check is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page tells the pager to drop and rebuild all pages
        // whenever it is notified of a change. A swapped banner list therefore always shows fresh
        // images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ImageView imageView = new ImageView(context);
    	imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position ranges from 0 to getCount()-1, so it indexes straight into the banner list.
        String imageUrl = banners.get(position).getUrl();
        Picasso.with(context)
        	.load(ImageUrlUtil.formatUrl(imageUrl))
       		.into(imageView);
        collection.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }
}
