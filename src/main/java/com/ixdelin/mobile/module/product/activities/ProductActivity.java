/*
 * Hosts ProductFragment in fragment_container and sets up a toolbar whose navigation button uses
 * ProductActivityCloseListener.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.fragments.ProductFragment;

public class ProductActivity extends ProductBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_product);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            ProductFragment fragment = new ProductFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        // Toolbar setup is posted to run after onCreate returns, also when restoring from saved
        // state.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initToolbar();
            }
        });
    }

    final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_main_tab_product);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ProductActivityCloseListener(this));
    }
}
