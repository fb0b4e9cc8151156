/*
 * Shows the cart screen by placing a CartFragment in the layout's fragment container and then
 * setting up the toolbar. The fragment is added only when there is no saved state, because on
 * recreation the fragment manager restores the one already added. A CartToolbarTask is posted on
 * every creation. initToolbar sets the title text, makes the toolbar the action bar with an up
 * arrow, and sends navigation clicks to a CartBackClickListener.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.fragments.CartFragment;

public class CartActivity extends ProductBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_cart);
        CartFragment fragment;
        if (null == savedInstanceState) {
            fragment = new CartFragment();
            getSupportFragmentManager().
                    beginTransaction().
                    add(ViewIds.fragment_container, fragment).
                    commit();
        }
        // The posted runnable runs on a later pass of the main looper, after onCreate has
        // returned, on first creation and on recreation alike.
        new Handler().post(new CartToolbarTask(this));
    }

    /**
     * Package-visible and final. It must run after setContentView, because it looks up the toolbar
     * and title views in that layout.
     */
    final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        TextView titleText = (TextView) findViewById(ViewIds.title);
        titleText.setText(StringResourceIds.activity_main_tab_pcart);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CartBackClickListener(this));
    }
}
