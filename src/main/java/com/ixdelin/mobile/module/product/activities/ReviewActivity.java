/*
 * Shows a product's reviews on three tabs, for the product id in the "id" intent extra. onCreate
 * sets up the toolbar and requests review counts through CommentCountCallback, but it does not
 * build the tabs. setupTabs takes the good, normal and bad counts, builds one ReviewFragment per
 * tab and binds the ViewPager to the TabLayout.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ReviewPagerAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.fragments.ReviewFragment;

/**
 *  商品评论信息页
 */


public class ReviewActivity extends ProductBaseActivity {

    /**
     * Application context, used to read the tab title strings.
     */
    private Context context;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReviewPagerAdapter pagerAdapter;
    private String productId;

    private void loadReviews() {
        ProductService.getInstance().getCommentNum(productId, 100, new CommentCountCallback(this));
    }

    final void setupTabs(int good, int normal, int bad) {
        tabLayout = (TabLayout) findViewById(ViewIds.tabs);
        viewPager = (ViewPager) findViewById(ViewIds.container);

        pagerAdapter = new ReviewPagerAdapter(getSupportFragmentManager());
        // The tab order is good, normal, bad, with 2, 1 and 0 passed to
        // ReviewFragment.newInstance. Each title formats its count into a string resource.
        pagerAdapter.addFragment(ReviewFragment.newInstance(productId, 2),
                String.format(context.getString(StringResourceIds.activity_review_greate), good));
        pagerAdapter.addFragment(ReviewFragment.newInstance(productId, 1),
                String.format(context.getString(StringResourceIds.activity_review_normal), normal));
        pagerAdapter.addFragment(ReviewFragment.newInstance(productId, 0),
                String.format(context.getString(StringResourceIds.activity_review_bad), bad));

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three review pages alive once created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringResourceIds.activity_review_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ReviewBackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_review);

        context = getApplicationContext();
        // productId must be read before loadReviews runs, because loadReviews and setupTabs both
        // pass it on.
        productId = getIntent().getStringExtra("id");

        setupToolbar();
        loadReviews();
    }
}
