/*
 * Shows favorites as up to two FavorFragment tabs: product, created with argument 1, and reserve,
 * created with argument 0. Each tab is added to the pager adapter only when its integer resource
 * is below 1000, and the tab strip is hidden when exactly one page remains. The ViewPager is then
 * bound to the adapter, and the TabLayout to the pager. The toolbar's back arrow goes to
 * FavorBackListener.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.IntegerResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.adapters.FavorPagerAdapter;
import com.ixdelin.mobile.module.account.fragments.FavorFragment;

public class FavorActivity extends BaseAccountActivity {
    private TabLayout tabLayout;

    private ViewPager viewPager;

    private FavorPagerAdapter pagerAdapter;

    private FavorFragment productFragment;

    private FavorFragment reserveFragment;

    private void initUi() {
        initToolbar();
        tabLayout = findViewById(IdResources.tabs);
        viewPager = findViewById(IdResources.container);
        // Both fragments are created even if their tab is left out below.
        productFragment = FavorFragment.newInstance(1);
        reserveFragment = FavorFragment.newInstance(0);
        pagerAdapter = new FavorPagerAdapter(getSupportFragmentManager());

        // For example, a value of 999 shows this tab and 1000 hides it. Adding product first makes
        // it the first tab.
        if (getResources().getInteger(IntegerResources.product) < 1000) {
            pagerAdapter.addFragment(productFragment, getString(StringResourceIds.fragment_favor_product));
        }
        if (getResources().getInteger(IntegerResources.reserve) < 1000) {
            pagerAdapter.addFragment(reserveFragment, getString(StringResourceIds.fragment_favor_reserve));
        }
        // With zero pages, the tab strip stays visible, because only a count of exactly one hides
        // it.
        if (pagerAdapter.getCount() == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        // The adapter is set before setupWithViewPager, so the tabs are built from the adapter's
        // pages and titles.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_favor);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FavorBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_favor);
        initUi();
    }
}
