/*
 * Shows a list of picture references as full-screen pages in a black ViewPager that is built in
 * code, with no layout file. It opens at the page given by the "position" extra. The adapter
 * creates one ImageView for each page the pager asks for, resolves the reference through
 * ImageUrlUtil, and lets Picasso load it into that view. The pager removes views it no longer
 * keeps. Every page shares the activity's click listener, so a tap on any picture closes the
 * viewer.
 */
package com.ixdelin.mobile.module.common.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures of "pics" full screen, one page each, opened at "position". A tap closes it.
 */
public class ImageSlideViewerActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "pics" extra must be present, because getCount reads its size each time the pager
        // asks.
        final List<String> pictures = getIntent().getStringArrayListExtra("pics");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageSlideViewerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.with(ImageSlideViewerActivity.this).load(ImageUrlUtil.getImageUrl(pictures.get(position))).into(imageView);
                imageView.setOnClickListener(ImageSlideViewerActivity.this);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter because the pager ignores a current item while it has no
        // adapter; an out-of-range index is clamped to the first or last page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
